/*
 * Positive-button handler of the certificate delete confirmation: it dismisses the dialog, shows
 * the loading dialog, then builds a CertDeleteTask for the captured cert and position and runs its
 * runnable on a new thread.
 */
package com.ralledex.client.act.adapter;

import android.view.View;

import com.ralledex.client.act.data.CertProduct;

final class ConfirmDeleteClickListener implements View.OnClickListener {
	private final CertProduct cert;
	private final int position;
    final CertDeleteClickListener parent;

	ConfirmDeleteClickListener(final CertDeleteClickListener parent,CertProduct cert, int position) {
		this.parent=parent;
		this.cert = cert;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {

		parent.owner. confirmDialog.dismiss();
		parent.owner.loadingDialog.show();
		CertDeleteTask task=new CertDeleteTask(parent.owner,cert.getProductId(), position, cert);
		task.thread = new Thread(task.runnable);
		task.thread.start();
	}
}
