/*
 * Negative button of the delete confirmation: closes the shared dialog and starts no request.
 */
package com.ralledex.client.act.adapter;

import android.view.View;

final class DialogDismissListener implements View.OnClickListener {
		final DeleteOrderClickListener owner;

		DialogDismissListener(DeleteOrderClickListener c) {
			owner = c;
		}

		public void onClick(View arg0) {
			owner.adapter.confirmDialog.dismiss();
		}
	}
