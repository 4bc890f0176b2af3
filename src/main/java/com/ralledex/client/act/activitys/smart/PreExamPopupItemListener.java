/*
 * Question grid cell click. The view's tag must be an Integer page index, or the cast throws. The
 * pager jumps to that page, and the popup closes if it is still showing.
 */
package com.ralledex.client.act.activitys.smart;

import android.view.View;

final class PreExamPopupItemListener implements View.OnClickListener {
    final PreExamAct activity;

    PreExamPopupItemListener(PreExamAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.viewPager.setCurrentItem(((Integer) v.getTag()).intValue());
        if (this.activity.gridPopup != null && this.activity.gridPopup.isShowing()) {
            this.activity.gridPopup.dismiss();
        }
    }
}
