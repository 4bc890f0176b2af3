/*
 * Opens the certificate list for a tapped category, sending that category's ids and title as
 * "certid" and "certname".
 */
package com.ralledex.client.act.activitys.cert;

import android.content.Intent;
import android.view.View;

final class CertCategoryClickListener implements View.OnClickListener {
	CertCategoryClickListener(CertApplyCategoryActivity act) {
		activity = act;
	}
	
	final CertApplyCategoryActivity activity;	// 外部类实例引用
	
	@Override
	public final void onClick(View v) {
		System.out.println(v.getTag());
		Intent i = new Intent(activity, CertListAct.class);
		// The view tag must be a String holding the category index, e.g. "2" picks
		// categories.get(2); a non-numeric tag throws.
		i.putExtra("certid", activity.categories.get(Integer.parseInt((String)(v.getTag()))).getIds());
		i.putExtra("certname", activity.categories.get(Integer.parseInt((String)(v.getTag()))).getTitle());
		activity.startActivity(i);
	}

}
