package com.ralledex.client.act.activitys.smart;

import android.app.Activity;

final class FinishReExamTask implements Runnable {

    final ReExamAct activity;

    FinishReExamTask(ReExamAct reExamAct) {
        activity = reExamAct;
    }

   @Override
    public final void run() {
        activity.finish();
        ((Activity) activity.context).overridePendingTransition(0x7f040013, 0x7f040014);
    }
}
