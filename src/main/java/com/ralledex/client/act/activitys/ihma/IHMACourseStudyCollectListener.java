/*
 * Handles the collect tap: it closes the popup window, then tells the user the course is already
 * collected when favoriteStatus is "1", and otherwise submits the add-to-collection task.
 */
package com.ralledex.client.act.activitys.ihma;

import android.view.View;
import android.widget.Toast;

final class IHMACourseStudyCollectListener implements View.OnClickListener {
    final IHMACourseStudyDetailAct activity;

    IHMACourseStudyCollectListener(IHMACourseStudyDetailAct act) {
        super();
        activity = act;
    }

    public final void onClick(View v) {
        activity.popupWindow.dismiss();
        if(activity.favoriteStatus.equals("1")) {
            Toast.makeText(activity, "该课程已经收藏", Toast.LENGTH_SHORT).show();
        }
        else {
            activity.executor.submit(new IHMACourseStudyDetailTask(activity, 1));
        }
    }
}
