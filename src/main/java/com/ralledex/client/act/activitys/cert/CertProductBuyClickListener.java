/*
 * Moves from the confirmation screen to the shared payment screen, handing over the certificate
 * product as "certDetail". It finishes the confirmation screen, so pressing back from payment does
 * not return to it.
 */
package com.ralledex.client.act.activitys.cert;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralledex.client.act.R;
import com.ralledex.client.act.activitys.smart.CourseBuyPayAct;

final class CertProductBuyClickListener implements View.OnClickListener {
	CertProductBuyClickListener(CertProductBuyAct act) {
		buyAct = act;
	}
	
	final CertProductBuyAct buyAct;
	
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(buyAct.context, CourseBuyPayAct.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("certDetail", buyAct.certProduct);
		intent.putExtra("tag", "3");
		intent.putExtras(bundle);
		buyAct.context.startActivity(intent);
		buyAct.finish();
		((Activity)(buyAct.context)).overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

}
