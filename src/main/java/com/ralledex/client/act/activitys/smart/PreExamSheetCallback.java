/*
 * Bridges the exam sheet to the pre-exam screen. Submit starts answer submission, and an item
 * click moves the pager to that question index.
 */
package com.ralledex.client.act.activitys.smart;

import com.ralledex.client.act.cert.ExamSheetCallback;

final class PreExamSheetCallback implements ExamSheetCallback {
    final PreExamAct activity;

    PreExamSheetCallback(PreExamAct activity) {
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
