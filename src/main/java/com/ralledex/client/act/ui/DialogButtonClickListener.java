package com.ralledex.client.act.ui;

import android.view.View;

final class DialogButtonClickListener implements View.OnClickListener {
	final LoadingDialog owner;

	DialogButtonClickListener(LoadingDialog owner) {
		this.owner = owner;
	}

	public final void onClick(View view) {
		owner.dismiss();
	}
}
