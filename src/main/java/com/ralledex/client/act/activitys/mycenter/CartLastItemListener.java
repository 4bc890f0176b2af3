/*
 * Receives the cart list's last-item-visible event and ignores it; more rows load only through the
 * pull-up refresh.
 */
package com.ralledex.client.act.activitys.mycenter;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class CartLastItemListener implements PullToRefreshBase.OnLastItemVisibleListener {
	final MyCartListActivity activity;

	CartLastItemListener(MyCartListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onLastItemVisible() {
	}
}
