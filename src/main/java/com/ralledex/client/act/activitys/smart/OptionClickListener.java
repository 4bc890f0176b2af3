/*
 * Click handler for question buttons in the grid popup. The clicked view's tag must be an Integer
 * page index; for example, tag 3 shows the fourth page. The popup is closed afterwards if it is
 * open.
 */
package com.ralledex.client.act.activitys.smart;

import android.view.View;

final class OptionClickListener implements android.view.View.OnClickListener {

    final PreExamAnswerAct activity;

    OptionClickListener(PreExamAnswerAct preExamAnswerAct) {
        activity = preExamAnswerAct;
    }

    @Override
    public final void onClick(View view) {
        activity.viewPager.setCurrentItem(((Integer) view.getTag()).intValue());
        if (activity.gridPopup != null && activity.gridPopup.isShowing()) {
            activity.gridPopup.dismiss();
        }
    }
}
