/*
 * Closes the submit dialog without submitting; PreExamSubmitListener handles the submit itself.
 */
package com.ralledex.client.act.activitys.smart;

import android.view.View;

final class PreExamCloseListener implements View.OnClickListener {
    final PreExamAct activity;

    PreExamCloseListener(PreExamAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.submitDialog.dismiss();
    }
}
