/*
 * Confirms submission: it closes the submit dialog, shows the loading dialog and queues query mode
 * 2 on the executor.
 */
package com.ralledex.client.act.activitys.smart;

import android.view.View;

final class PreExamSubmitListener implements View.OnClickListener {
    final PreExamAct activity;

    PreExamSubmitListener(PreExamAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.submitDialog.dismiss();
        this.activity.loadingDialog.show();
        this.activity.executor.submit(new PreExamQueryTask(this.activity, 2));
    }
}
