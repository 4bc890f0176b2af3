package com.ralledex.client.act.activitys.smart;

import android.app.Activity;

final class PreExamExitRunnable implements Runnable {
    final PreExamAct activity;

    PreExamExitRunnable(PreExamAct activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.finish();
        ((Activity) this.activity.context).overridePendingTransition(2130968595, 2130968596);
    }
}
