/*
 * Receives answer-sheet events for PreExamAnswerAct. A retake request either restarts the exam at
 * once or, when tag is "2", first asks through confirmDialog. Picking a question moves viewPager
 * to that page.
 */
package com.ralledex.client.act.activitys.smart;

import com.ralledex.client.act.cert.AnswerSheetCallback;

final class AnswerCallbackImpl implements AnswerSheetCallback {

    final PreExamAnswerAct activity;

    AnswerCallbackImpl(PreExamAnswerAct preExamAnswerAct) {
        activity = preExamAnswerAct;
    }

    @Override
    public final void onRetake() {
        // Any tag other than "2" retakes without asking.
        if (!activity.tag.equals("2")) {
            activity.retakeExam();
            return;
        }
        if (!activity.confirmDialog.isShowing() && activity.confirmDialog != null) {
            activity.confirmDialog.show();
        }
        // Button listeners are attached on each call after the dialog is shown. Cancel only
        // dismisses, while confirm dismisses and then calls retakeExam.
        activity.confirmDialog.setNegativeButton("\u53D6\u6D88", new AnswerCancelClickListener(this));
        activity.confirmDialog.setPositiveButton("\u786E\u5B9A", new AnswerConfirmClickListener(this));
    }

    @Override
    public final void onQuestionSelected(int position) {
        activity.viewPager.setCurrentItem(position);
    }
}
