/*
 * Back button that defers to the activity's confirmExit instead of finishing directly.
 */
package com.ralledex.client.act.activitys.smart;

import android.view.View;

final class PreExamBackListener implements View.OnClickListener {
    final PreExamAct activity;

    PreExamBackListener(PreExamAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.confirmExit();
    }
}
