/*
 * Exit button of ReExamAct's exit dialog. It closes exitDialog before finish(), so the dialog is
 * not left attached to a finishing activity.
 */
package com.ralledex.client.act.activitys.smart;

import android.view.View;

final class ReExamExitClickListener implements android.view.View.OnClickListener {

    final ReExamAct activity;

    ReExamExitClickListener(ReExamAct reExamAct) {
        activity = reExamAct;
    }

    @Override
    public final void onClick(View view) {
        activity.exitDialog.dismiss();
        activity.finish();
    }
}
