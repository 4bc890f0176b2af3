package com.ralledex.client.act.activitys.mycenter;

final class CartPullListener implements com.handmark.pulltorefresh.library.k {
	final MyCartListActivity activity;

	CartPullListener(MyCartListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void a() {
		com.handmark.pulltorefresh.library.i mode = com.handmark.pulltorefresh.library.i.PULL_FROM_START;
	}
}
