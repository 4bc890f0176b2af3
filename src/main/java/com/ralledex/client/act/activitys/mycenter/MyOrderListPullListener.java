/*
 * Handles pull gestures on the order list. Pull-down reloads through loadPage(2). Pull-up ends at
 * once when offline, and shows "no more" and sends message 5 when page equals the stored
 * pageCount. Otherwise it calls loadPage(1).
 */
package com.ralledex.client.act.activitys.mycenter;

import android.widget.ListView;
import android.widget.Toast;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import common.util.NetworkUtil;
import com.ralledex.client.act.ui.DialogUtils;

final class MyOrderListPullListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final MyOrderListActivity activity;

	MyOrderListPullListener(MyOrderListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.loadPage(2);
	}

	@Override
	public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		if (!NetworkUtil.isNetworkAvailable(this.activity.context)) {
			this.activity.listView.onRefreshComplete();
		} else if (this.activity.page == activity.orderRequest.pageCount) {

			DialogUtils.showToast(this.activity.context, "没有更多啦", Toast.LENGTH_SHORT);
			MyOrderListActivity.sendHandlerMessage(this.activity, 5);
		} else {
			// page is left as it is here; MyOrderLoadTask mode 1 requests page + 1 on its own.
			this.activity.loadPage(1);
		}
	}
}
