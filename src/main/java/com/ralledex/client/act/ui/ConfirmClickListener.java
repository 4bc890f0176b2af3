package com.ralledex.client.act.ui;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {
	final MediaContentView owner;
	private final String source;
	private final int timestamp;

	ConfirmClickListener(MediaContentView owner, String source, int timestamp) {
		this.owner = owner;
		this.source = source;
		this.timestamp = timestamp;
	}

	public final void onClick(View v) {
		if (owner.confirmListener != null) {
			owner.confirmListener.onConfirm(
					owner.textSource == null ? source : owner.textSource
							.getId(), source);
			owner.chapterCheck.setChecked(false);
		}
	}
}
