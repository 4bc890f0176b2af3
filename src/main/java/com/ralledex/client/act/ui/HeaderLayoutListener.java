/*
 * Runs after a layout pass. It stores RefreshScrollView's header height and moves the header up by
 * that amount, so 120 px gives a top margin of -120. It then unregisters itself, so this happens
 * only once.
 */
package com.ralledex.client.act.ui;

import android.view.ViewTreeObserver;

final class HeaderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final RefreshScrollView owner;

	HeaderLayoutListener(RefreshScrollView owner) {
		this.owner = owner;
	}

	public final void onGlobalLayout() {
		owner.headerHeight = owner.header.getHeight();
		owner.header.setTopMargin(-owner.headerHeight);
		owner.header.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}
}
