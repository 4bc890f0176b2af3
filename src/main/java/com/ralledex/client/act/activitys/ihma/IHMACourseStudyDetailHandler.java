/*
 * Shows the outcome of adding a course to the collection on the handler's thread: code 3 lights
 * the star icon and sets favoriteStatus to "1", so later taps report the course as already
 * collected, and code 4 shows a failure toast.
 */
package com.ralledex.client.act.activitys.ihma;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ralledex.client.act.R;

final class IHMACourseStudyDetailHandler extends Handler {
    final IHMACourseStudyDetailAct activity;

    IHMACourseStudyDetailHandler(IHMACourseStudyDetailAct act) {
        super();
        activity = act;
    }

    public final void handleMessage(Message msg) {
        if((activity.loadingDialog != null) && (activity.loadingDialog.isShowing())) {
            activity.loadingDialog.dismiss();
        }

        switch(msg.what) {
            case 3: {
                activity.popupIcon.setBackgroundResource(R.drawable.star_on);
                activity.favoriteStatus = "1";
                Toast.makeText(activity, "添加收藏成功", Toast.LENGTH_SHORT).show();
                break;
            }

            case 4: {
                Toast.makeText(activity, "添加收藏失败", Toast.LENGTH_SHORT).show();
                break;
            }
        }
    }
}
