/*
 * Shows the share/collect popup for a loaded certificate, building the share helper on first use
 * and reusing it afterwards.
 */
package com.ralledex.client.act.activitys.cert;

import android.view.View;

import com.umeng.socialize.media.UMImage;
import com.ralledex.client.act.R;
import com.ralledex.client.act.format.ShareHelper;

final class CertShareClickListener implements View.OnClickListener {
	CertShareClickListener(CertDetailAct act) {
		detailAct = act;
	}
	
	final CertDetailAct detailAct;
	
	@Override
	public final void onClick(View v) {
		if(detailAct.certDetail != null) {
			// Created only once; its share service is copied to the activity so the submit
			// listener can open the share panel.
			if(detailAct.shareHelper == null) {
				detailAct.shareHelper = new ShareHelper(detailAct.context, "示例应用", "http://m.demo-school.example/client/android/ihma", "我在使用示例应用课堂，感觉不错，快来体验下吧！http://m.demo-school.example/client/android/ihma", 
						new UMImage(detailAct.context, R.drawable.ic_launcher));
				detailAct.shareService = detailAct.shareHelper.shareService;
			}
			CertDetailAct.showPopup(detailAct);
		}
	}

}
