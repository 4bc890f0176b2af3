/*
 * Opens the purchase-confirmation screen for the loaded certificate, passing it as a serializable
 * extra under "certproduct" and sliding in from the right.
 */
package com.ralledex.client.act.activitys.cert;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralledex.client.act.R;

final class CertBuyClickListener implements View.OnClickListener {
	CertBuyClickListener(CertDetailAct act) {
		detailAct = act;
	}
	
	final CertDetailAct detailAct;
	
	@Override
	public final void onClick(View v) {
		// certDetail is filled by the detail task, so until that load has arrived the click does
		// nothing.
		if(detailAct.certDetail != null) {
			// 跳转到确认考试界面	
			Intent intent = new Intent(detailAct.context, CertProductBuyAct.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("certproduct", detailAct.certDetail);
			intent.putExtras(bundle);
			detailAct.context.startActivity(intent);
			((Activity)(detailAct.context)).overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);// 动画效果
		}
	}

}
