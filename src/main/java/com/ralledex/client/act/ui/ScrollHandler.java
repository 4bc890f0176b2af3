/*
 * Animates StretchScrollView back to offset 0. Each message 1 moves contentScrollY by bounceStep,
 * clamps any overshoot and reposts itself after 20 ms, until the offset is 0 or isBouncing is
 * false.
 */
package com.ralledex.client.act.ui;

import android.os.Handler;
import android.os.Message;

final class ScrollHandler extends Handler {
	final StretchScrollView owner;

	ScrollHandler(StretchScrollView view) {
		owner = view;
	}

	public final void handleMessage(Message msg) {
		if (1 == msg.what && owner.contentScrollY != 0 && owner.isBouncing) {
			owner.contentScrollY -= owner.bounceStep;

			// For example, an offset of -50 with a step of -20 gives -30, then -10, then 10, which
			// is clamped to 0.
			if (owner.bounceStep < 0 && owner.contentScrollY > 0) {
				owner.contentScrollY = 0;
			} else {
				if (owner.bounceStep > 0 && owner.contentScrollY < 0) {
					owner.contentScrollY = 0;
				}
			}

			owner.contentView.scrollTo(0, owner.contentScrollY);
			sendEmptyMessageDelayed(1, 20L);
		}
	}
}
