/*
 * Opens the certificate detail screen for one CertItem when a row is tapped, passing the item as
 * the serializable "cert" extra.
 */
package com.ralledex.client.act.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralledex.client.act.R;
import com.ralledex.client.act.activitys.ihma.IHMAApplyCertDetailAct;
import com.ralledex.client.act.data.CertItem;

final class ApplyDetailClickListener implements android.view.View.OnClickListener {
	final ApplyAdapter owner;
	private final CertItem item;

	ApplyDetailClickListener(ApplyAdapter applyadapter, CertItem certitem) {
		owner = applyadapter;
		item = certitem;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(owner.context, IHMAApplyCertDetailAct.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("cert", item);
		intent.putExtras(bundle);
		// The owner's context must be an Activity, because right after this call it is cast to
		// apply the open animation.
		owner.context.startActivity(intent);
		((Activity) owner.context).overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
	}
}
