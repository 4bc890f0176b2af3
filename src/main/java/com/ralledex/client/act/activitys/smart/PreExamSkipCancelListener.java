/*
 * Cancel button of the skip prompt. It reaches the activity through the skip listener that created
 * it and only closes the dialog.
 */
package com.ralledex.client.act.activitys.smart;

import android.view.View;

final class PreExamSkipCancelListener implements View.OnClickListener {
    final PreExamSkipListener parent;

    PreExamSkipCancelListener(PreExamSkipListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(View v) {
        this.parent.activity.backDialog.dismiss();
    }
}
