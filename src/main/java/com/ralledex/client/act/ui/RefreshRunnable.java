/*
 * Starts a refresh of RefreshScrollView only when its dataMarker is set, calling beforeRefresh
 * before refresh.
 */
package com.ralledex.client.act.ui;

final class RefreshRunnable implements Runnable {
	final RefreshScrollView owner;

	RefreshRunnable(RefreshScrollView owner) {
		this.owner = owner;
	}

	public final void run() {
		if (owner.dataMarker != null) {
			RefreshScrollView.beforeRefresh(owner);
			owner.refresh();
		}
	}
}
