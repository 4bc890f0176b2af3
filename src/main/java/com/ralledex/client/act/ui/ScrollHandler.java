package com.ralledex.client.act.ui;

import android.os.Handler;
import android.os.Message;

final class ScrollHandler extends Handler {
	final StretchScrollView owner;

	ScrollHandler(StretchScrollView view) {
		owner = view;
	}

	public final void handleMessage(Message msg) {
		if (1 == msg.what && owner.offset != 0 && owner.running) {
			owner.offset -= owner.speed;

			if (owner.speed < 0 && owner.offset > 0) {
				owner.offset = 0;
			} else {
				if (owner.speed > 0 && owner.offset < 0) {
					owner.offset = 0;
				}
			}

			owner.content.scrollTo(0, owner.offset);
			sendEmptyMessageDelayed(1, 20L);
		}
	}
}
