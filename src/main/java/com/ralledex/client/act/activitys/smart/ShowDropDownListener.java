/*
 * Opens PreExamAnswerAct's question grid popup right below the title bar with zero offsets. An
 * empty question list makes the click do nothing, and questions must already be set.
 */
package com.ralledex.client.act.activitys.smart;

import android.view.View;

final class ShowDropDownListener
  implements android.view.View.OnClickListener
{

    final PreExamAnswerAct activity;

    ShowDropDownListener(PreExamAnswerAct preExamAnswerAct)
    {
             activity = preExamAnswerAct;
    }

    @Override
    public final void onClick(View view)
    {
        if (activity.questions.size() > 0)
            activity.gridPopup.showAsDropDown(activity.titleBar, 0, 0);
    }
}
