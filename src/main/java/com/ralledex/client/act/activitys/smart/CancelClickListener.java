/*
 * Cancel button of the confirmation shown by SubmitCallbackImpl. It only dismisses confirmDialog
 * and leaves the exam state untouched.
 */
package com.ralledex.client.act.activitys.smart;

import android.view.View;

final class CancelClickListener implements android.view.View.OnClickListener {

    final SubmitCallbackImpl callback;

    CancelClickListener(SubmitCallbackImpl submitCallback) {
        callback = submitCallback;
    }

    @Override
    public final void onClick(View view) {
        callback.activity.confirmDialog.dismiss();
    }
}
