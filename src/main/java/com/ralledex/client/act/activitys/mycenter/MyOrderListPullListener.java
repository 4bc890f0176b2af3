package com.ralledex.client.act.activitys.mycenter;

import com.ralledex.client.act.data.util.NetworkUtil;
import com.ralledex.client.act.ui.DialogUtils;

final class MyOrderListPullListener implements com.handmark.pulltorefresh.library.m {
	final MyOrderListActivity activity;

	MyOrderListPullListener(MyOrderListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void a() {
		activity.loadPage(2);
	}

	@Override
	public final void b() {
		if (!NetworkUtil.isNetworkAvailable(this.activity.context)) {
			this.activity.listView.p();
		} else if (this.activity.page == activity.orderRequest.currentStep) {

			DialogUtils.showToast(this.activity.context, "没有更多啦", 0);
			MyOrderListActivity.sendMessage(this.activity, 5);
		} else {
			this.activity.loadPage(1);
		}
	}
}
