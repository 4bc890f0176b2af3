/*
 * Posted task that closes the pre-exam screen and plays the open transition animation in place of
 * the default one.
 */
package com.ralledex.client.act.activitys.smart;

import com.ralledex.client.act.R;

import android.app.Activity;

final class PreExamExitRunnable implements Runnable {
    final PreExamAct activity;

    PreExamExitRunnable(PreExamAct activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.finish();
        ((Activity) this.activity.context).overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
    }
}
