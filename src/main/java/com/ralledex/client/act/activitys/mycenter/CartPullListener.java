package com.ralledex.client.act.activitys.mycenter;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class CartPullListener implements PullToRefreshBase.OnLastItemVisibleListener {
	final MyCartListActivity activity;

	CartPullListener(MyCartListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onLastItemVisible() {
		PullToRefreshBase.Mode mode = PullToRefreshBase.Mode.PULL_FROM_START;
	}
}
