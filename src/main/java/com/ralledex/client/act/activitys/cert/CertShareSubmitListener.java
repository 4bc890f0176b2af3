/*
 * Closes the popup and opens the share panel limited to WeChat, WeChat moments, Sina, SMS and
 * email.
 */
package com.ralledex.client.act.activitys.cert;

import android.app.Activity;
import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

final class CertShareSubmitListener implements View.OnClickListener {
	CertShareSubmitListener(CertDetailAct act) {
		detailAct = act;
	}
	
	final CertDetailAct detailAct;
	
	@Override
	public final void onClick(View v) {
		detailAct.popupWindow.dismiss();
		
		// shareService is set only after the share button has built the helper; before that, this
		// click just closes the popup.
		if(detailAct.shareService != null) {
            detailAct.shareService.getConfig().setPlatforms(
            		SHARE_MEDIA.WEIXIN,
            		SHARE_MEDIA.WEIXIN_CIRCLE, 
            		SHARE_MEDIA.SINA,
            		SHARE_MEDIA.SMS,
            		SHARE_MEDIA.EMAIL);
            detailAct.shareService.openShare((Activity)detailAct.context, false);
        } 
	}

}
