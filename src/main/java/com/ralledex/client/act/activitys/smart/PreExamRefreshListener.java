package com.ralledex.client.act.activitys.smart;

import android.view.View;

final class PreExamRefreshListener implements View.OnClickListener {
    final PreExamAct activity;

    PreExamRefreshListener(PreExamAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.confirmExit();
    }
}
