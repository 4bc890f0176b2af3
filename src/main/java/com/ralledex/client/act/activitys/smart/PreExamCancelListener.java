/*
 * Closes the pre-exam back dialog and stays on the screen. The same dialog also serves as the skip
 * prompt.
 */
package com.ralledex.client.act.activitys.smart;

import android.view.View;

final class PreExamCancelListener implements View.OnClickListener {
    final PreExamAct activity;

    PreExamCancelListener(PreExamAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.backDialog.dismiss();
    }
}
