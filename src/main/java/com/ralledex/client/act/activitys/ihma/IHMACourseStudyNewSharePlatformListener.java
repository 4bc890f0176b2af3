/*
 * Closes the popup and opens the share panel limited to five platforms; the panel is not opened if
 * the share listener has not yet created the share service.
 */
package com.ralledex.client.act.activitys.ihma;

import android.app.Activity;
import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

final class IHMACourseStudyNewSharePlatformListener implements View.OnClickListener {
    final IHMACourseStudyDetailNewAct activity;

    IHMACourseStudyNewSharePlatformListener(IHMACourseStudyDetailNewAct act) {
        super();
        activity = act;
    }

    public final void onClick(View v) {
        activity.popupWindow.dismiss();
        if(activity.shareService != null) {
            activity.shareService.getConfig().setPlatforms(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.SMS, SHARE_MEDIA.EMAIL);
            activity.shareService.openShare(((Activity)activity.context), false);
        }
    }
}
