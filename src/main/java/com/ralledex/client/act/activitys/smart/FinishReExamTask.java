/*
 * Runnable that closes ReExamAct and applies the open-enter/open-exit animation pair right after
 * finish(). The cast requires activity.context to be an Activity.
 */
package com.ralledex.client.act.activitys.smart;

import com.ralledex.client.act.R;

import android.app.Activity;

final class FinishReExamTask implements Runnable {

    final ReExamAct activity;

    FinishReExamTask(ReExamAct reExamAct) {
        activity = reExamAct;
    }

   @Override
    public final void run() {
        activity.finish();
        ((Activity) activity.context).overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
    }
}
