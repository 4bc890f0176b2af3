/*
 * Opens the share popup for a loaded course, building the share helper on first use and keeping
 * its share service on the activity so the platform listener can open the share panel later.
 */
package com.ralledex.client.act.activitys.ihma;

import android.view.View;

import com.umeng.socialize.media.UMImage;
import com.ralledex.client.act.R;
import com.ralledex.client.act.format.ShareHelper;

final class IHMACourseStudyNewShareListener implements View.OnClickListener {
    final IHMACourseStudyDetailNewAct activity;

    IHMACourseStudyNewShareListener(IHMACourseStudyDetailNewAct act) {
        super();
        activity = act;
    }

    public final void onClick(View v) {
        // Taps made before the course detail has loaded do nothing.
        if(activity.course != null) {
            if(activity.shareHelper == null) {
                activity.shareHelper = new ShareHelper(activity.context, "示例学堂", "http://m.school.example/client/android/ihma", "我在使用示例学堂，感觉不错，快来体验下吧！http://m.school.example/client/android/ihma", new UMImage(activity.context, R.drawable.ic_share));
                activity.shareService = activity.shareHelper.shareService;
            }

            activity.showPopupWindow();
        }
    }
}
