/*
 * Dismiss button of ReExamAct's exit dialog. It only closes exitDialog, so the user stays on the
 * re-exam screen.
 */
package com.ralledex.client.act.activitys.smart;

import android.view.View;

final class ReExamDismissClickListener implements android.view.View.OnClickListener {

    final ReExamAct activity;

    ReExamDismissClickListener(ReExamAct reExamAct) {
        activity = reExamAct;
    }

    @Override
    public final void onClick(View view) {
        activity.exitDialog.dismiss();
    }
}
