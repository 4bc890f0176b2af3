/*
 * Turns the shared back dialog into the skip prompt by replacing its text and showing it if
 * hidden.
 */
package com.ralledex.client.act.activitys.smart;

import android.view.View;

final class PreExamSkipListener implements View.OnClickListener {
    final PreExamAct activity;

    PreExamSkipListener(PreExamAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.backDialog.setContent("确定跳过课前自评？");
        if (!this.activity.backDialog.isShowing() && this.activity.backDialog != null) {
            this.activity.backDialog.show();
        }
        // Buttons are rebound after the dialog is shown, on every click. From then on the dialog's
        // buttons carry the skip actions until rebound.
        this.activity.backDialog.setNegativeButton("取消", new PreExamSkipCancelListener(this));
        this.activity.backDialog.setPositiveButton("确定", new PreExamSkipConfirmListener(this));
    }
}
