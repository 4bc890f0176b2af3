/*
 * Handles a tap on a certificate row's delete control by showing the adapter's single shared
 * confirmation dialog and binding its two buttons to listeners for this row.
 */
package com.ralledex.client.act.adapter;

import android.view.View;

import com.ralledex.client.act.data.CertProduct;

final class CertDeleteClickListener implements View.OnClickListener {
	private final CertProduct cert;
	private final int position;
	final CertListAdapter owner;

	CertDeleteClickListener(final CertListAdapter owner, CertProduct cert, int position) {
		this.owner=owner;
		this.cert = cert;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		if (!owner.confirmDialog.isShowing()
				&& (owner.confirmDialog != null)) {
			owner.confirmDialog.show();
		}
		// The buttons are rebound on every tap, so the confirm button deletes the cert and
		// position of whichever row was tapped last.
		owner.confirmDialog.setNegativeButton("\u53d6\u6d88", new CancelClickListener(
				CertDeleteClickListener.this));
		owner.confirmDialog
				.setPositiveButton("\u786e\u5b9a", new ConfirmDeleteClickListener(
						CertDeleteClickListener.this, cert, position));
	}

}
