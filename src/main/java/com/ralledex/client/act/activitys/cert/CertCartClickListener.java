/*
 * On a tap, records an analytics event and queues an add-to-cart task on the detail screen's
 * executor, so the network call runs off the UI thread.
 */
package com.ralledex.client.act.activitys.cert;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class CertCartClickListener implements View.OnClickListener {
	CertCartClickListener(CertDetailAct act) {
		detailAct = act;
	}
	
	final CertDetailAct detailAct;
	
	@Override
	public final void onClick(View v) {
		// Ignored until the detail has loaded, since the product id comes from it.
		if(detailAct.certDetail != null) {
			//友盟统计
			MobclickAgent.onEvent(detailAct.context, "cert_addToCart", detailAct.certDetail.getProductId());
			
			System.out.println("cert_addToCart");
			// 1: 加入购物车
			detailAct.executor.submit(new CertDetailTask(detailAct, 1));
		}
	}

}
