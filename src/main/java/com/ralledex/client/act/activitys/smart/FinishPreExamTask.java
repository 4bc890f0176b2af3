package com.ralledex.client.act.activitys.smart;

import android.app.Activity;

final class FinishPreExamTask implements Runnable {

    final PreExamAnswerAct activity;

    FinishPreExamTask(PreExamAnswerAct preExamAnswerAct) {
        activity = preExamAnswerAct;
    }

    @Override
    public final void run() {
        activity.finish();
        ((Activity) activity.context).overridePendingTransition(0x7f040013, 0x7f040014);
    }
}
