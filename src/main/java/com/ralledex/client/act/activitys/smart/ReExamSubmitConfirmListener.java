/*
 * Confirms a re-exam submit. It closes submitDialog, shows loadingDialog, then queues LoadExamTask
 * with step 2 on the activity's executor, so the work runs outside this click.
 */
package com.ralledex.client.act.activitys.smart;

import android.view.View;

final class ReExamSubmitConfirmListener implements android.view.View.OnClickListener {

    final ReExamAct activity;

    ReExamSubmitConfirmListener(ReExamAct reExamAct) {
        activity = reExamAct;
    }

    @Override
    public final void onClick(View view) {
        activity.submitDialog.dismiss();
        activity.loadingDialog.show();
        activity.executor.submit(new LoadExamTask(activity, 2));
    }
}
