/*
 * Confirm button of the confirmation shown by SubmitCallbackImpl. It dismisses confirmDialog
 * before calling retakeExam, so the prompt is gone when the retake starts.
 */
package com.ralledex.client.act.activitys.smart;

import android.view.View;

final class ConfirmClickListener
  implements android.view.View.OnClickListener
{

    final SubmitCallbackImpl callback;

    ConfirmClickListener(SubmitCallbackImpl submitCallback)
    {
               callback = submitCallback;
    }

    @Override
    public final void onClick(View view)
    {
             callback.activity.confirmDialog.dismiss();
        callback.activity.retakeExam();
    }
}
