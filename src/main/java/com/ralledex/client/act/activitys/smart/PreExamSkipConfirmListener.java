/*
 * Confirms skipping the pre-exam. It closes the prompt, shows the loading dialog and queues query
 * mode 3 on the activity's executor.
 */
package com.ralledex.client.act.activitys.smart;

import android.view.View;

final class PreExamSkipConfirmListener implements View.OnClickListener {
    final PreExamSkipListener parent;

    PreExamSkipConfirmListener(PreExamSkipListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(View v) {
        this.parent.activity.backDialog.dismiss();
        this.parent.activity.loadingDialog.show();
        this.parent.activity.executor.submit(new PreExamQueryTask(this.parent.activity, 3));
    }
}
