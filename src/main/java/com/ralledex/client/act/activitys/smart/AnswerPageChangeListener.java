/*
 * Tracks the page selected in PreExamAnswerAct's viewPager, stores it in currentPage and switches
 * the title bar's right button and the retake button to match. The scroll callbacks do nothing.
 */
package com.ralledex.client.act.activitys.smart;

import android.view.View;

final class AnswerPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {

    final PreExamAnswerAct activity;

    AnswerPageChangeListener(PreExamAnswerAct preExamAnswerAct) {
        activity = preExamAnswerAct;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        activity.currentPage = position;
        // A position equal to questions.size() is the page after the last question; with 5
        // questions that is page 5, where both buttons are hidden.
        if (position == activity.questions.size()) {
            activity.titleBar.setRightButtonVisibility(View.GONE);
            activity.retakeButton.setVisibility(View.GONE);
        } else {
            // The retake button and answer appear only when action is "1" and isPass isn't "2".
            // Otherwise the retake button keeps its earlier visibility.
            if (activity.action.equals("1") && !activity.lectureDir.getIsPass().equals("2")) {
                activity.retakeButton.setVisibility(View.VISIBLE);
                activity.showAnswer(position);
            }
            activity.titleBar.setRightButtonVisibility(View.VISIBLE);
        }
    }
}
