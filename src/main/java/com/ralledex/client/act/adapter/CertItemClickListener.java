/*
 * Opens the certificate detail screen for a tapped row, passing the row's CertProduct as the
 * serializable extra "cert", then applies the zoomin/zoomout animations.
 */
package com.ralledex.client.act.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralledex.client.act.activitys.cert.CertDetailAct;
import com.ralledex.client.act.data.CertProduct;
import com.ralledex.client.act.R;

 final class CertItemClickListener implements View.OnClickListener {
	private final CertProduct cert;
	final CertListAdapter owner;

	CertItemClickListener(final CertListAdapter owner, CertProduct cert) {
		this.owner=owner;
		this.cert = cert;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(owner.context, CertDetailAct.class);
		Bundle bundle = new Bundle();

		bundle.putSerializable("cert", cert);
		intent.putExtras(bundle);
		// The transition call below casts the adapter's context to Activity, so the adapter must
		// have been built with an Activity context.
		owner.context.startActivity(intent);
		((Activity) owner.context).overridePendingTransition(R.anim.zoomin,
				R.anim.zoomout);
	}
}
