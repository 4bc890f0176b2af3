package com.ralledex.client.act.activitys.smart;

import com.ralledex.client.act.cert.ExamSheetCallback;

final class PreExamCallback2 implements ExamSheetCallback {
    final PreExamAct activity;

    PreExamCallback2(PreExamAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onSubmit() {
        this.activity.submitAnswers();
    }

    @Override
    public final void onItemClick(int step) {
        this.activity.viewPager.setCurrentItem(step);
    }
}
