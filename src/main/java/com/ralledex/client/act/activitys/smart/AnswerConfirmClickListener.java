/*
 * Confirm button of the retake prompt opened by AnswerCallbackImpl. It closes confirmDialog first,
 * then calls retakeExam on the activity the callback holds.
 */
package com.ralledex.client.act.activitys.smart;

import android.view.View;

final class AnswerConfirmClickListener implements android.view.View.OnClickListener {

    final AnswerCallbackImpl callback;

    AnswerConfirmClickListener(AnswerCallbackImpl answerCallbackImpl) {
        callback = answerCallbackImpl;
    }

    @Override
    public final void onClick(View view) {
        callback.activity.confirmDialog.dismiss();
        callback.activity.retakeExam();
    }
}
