/*
 * Handles the answer sheet's action for PreExamAnswerAct. With tag "2" it shows confirmDialog and
 * attaches cancel and confirm buttons, and confirm leads to retakeExam. Any other tag calls
 * retakeExam at once.
 */
package com.ralledex.client.act.activitys.smart;

import com.ralledex.client.act.cert.ActionListener;

final class SubmitCallbackImpl implements ActionListener {

    final PreExamAnswerAct activity;

    SubmitCallbackImpl(PreExamAnswerAct preExamAnswerAct) {
        activity = preExamAnswerAct;
    }

    @Override
    public final void onAction() {
        if (activity.tag.equals("2")) {
            if (!activity.confirmDialog.isShowing() && activity.confirmDialog != null) {
                activity.confirmDialog.show();
            }
            activity.confirmDialog.setNegativeButton("\u53D6\u6D88", new CancelClickListener(this));
            activity.confirmDialog.setPositiveButton("\u786E\u5B9A", new ConfirmClickListener(this));
        } else {
            activity.retakeExam();
            return;
        }
    }
}
