/*
 * Negative-button handler for the shared delete confirmation dialog; a click only dismisses the
 * dialog owned by the originating row listener's adapter.
 */
package com.ralledex.client.act.adapter;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
	final CertDeleteClickListener parent;

	CancelClickListener(final CertDeleteClickListener parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(View v) {
		parent.owner.confirmDialog.dismiss();
	}

}
