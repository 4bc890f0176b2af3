/*
 * Closes the PhotoPickerDialog when its confirm button is tapped, through the dialog's guarded
 * dismiss().
 */
package com.ralledex.client.act.ui;

import android.view.View;

final class DialogButtonClickListener implements View.OnClickListener {
	final PhotoPickerDialog owner;

	DialogButtonClickListener(PhotoPickerDialog owner) {
		this.owner = owner;
	}

	public final void onClick(View view) {
		owner.dismiss();
	}
}
