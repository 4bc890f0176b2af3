/*
 * Cancel button of the retake prompt opened by AnswerCallbackImpl. It reaches the activity through
 * the callback and only closes confirmDialog, leaving the exam as it is.
 */
package com.ralledex.client.act.activitys.smart;

import android.view.View;

final class AnswerCancelClickListener implements android.view.View.OnClickListener {

    final AnswerCallbackImpl callback;

    AnswerCancelClickListener(AnswerCallbackImpl answerCallbackImpl) {
        callback = answerCallbackImpl;
    }

    @Override
    public final void onClick(View view) {
        callback.activity.confirmDialog.dismiss();
    }
}
