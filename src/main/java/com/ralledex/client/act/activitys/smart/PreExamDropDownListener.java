/*
 * Opens the question grid popup under the title bar, offset 100 pixels to the right, and refreshes
 * the grid state. With no questions loaded the click does nothing.
 */
package com.ralledex.client.act.activitys.smart;

import android.view.View;

final class PreExamDropDownListener implements View.OnClickListener {
    final PreExamAct activity;

    PreExamDropDownListener(PreExamAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (this.activity.questions.size() > 0) {
            this.activity.gridPopup.showAsDropDown(this.activity.titleBar, 100, 0);
            this.activity.refreshGridState();
        }
    }
}
