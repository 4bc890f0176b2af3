/*
 * Reacts to a tap on one row of CustomCertSpinner. It records the row's CertProduct as the owner's
 * selection and calls clearSelection. It then gives the tapped TextView the selected background,
 * so that background is set last, and passes the row index captured at construction to the owner's
 * selectListener, when one is set.
 */
package com.ralledex.client.act.ui;

import android.view.View;
import android.widget.TextView;

import com.ralledex.client.act.R;
import com.ralledex.client.act.data.CertProduct;

final class CertSpinnerItemClickListener implements View.OnClickListener {
	final CustomCertSpinner owner;
	private final CertProduct item;
	private final TextView view;
	private final int index;
	
	CertSpinnerItemClickListener(CustomCertSpinner owner, CertProduct item, TextView view, int index) {
		this.owner = owner;
		this.item = item;
		this.view = view;
		this.index = index;
	}
	
	public final void onClick(View v) {
		owner.selectedItem = item;
		owner.clearSelection();
		view.setBackgroundResource(R.drawable.spinner_item_selected);
		if (owner.selectListener != null) {
			owner.selectListener.onSelected(index);
		}
	}
}
