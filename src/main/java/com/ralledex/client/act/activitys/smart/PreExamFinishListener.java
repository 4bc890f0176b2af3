/*
 * Confirms leaving: the back dialog is dismissed before finish, so the window is not left attached
 * to a finished activity.
 */
package com.ralledex.client.act.activitys.smart;

import android.view.View;

final class PreExamFinishListener implements View.OnClickListener {
    final PreExamAct activity;

    PreExamFinishListener(PreExamAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.backDialog.dismiss();
        this.activity.finish();
    }
}
