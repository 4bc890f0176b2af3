/*
 * Handles pull gestures on the message list. Pull-down resets page to 1 and reloads through
 * loadPage(2). Pull-up ends the refresh when offline, and shows "no more" and sends message 5 when
 * page already equals the last response's pageCount. Otherwise it increments page and calls
 * loadPage(1).
 */
package com.ralledex.client.act.activitys.mycenter;

import android.widget.ListView;
import android.widget.Toast;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import common.util.NetworkUtil;
import com.ralledex.client.act.ui.DialogUtils;

final class MessageListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final MessageListActivity activity;

	MessageListRefreshListener(MessageListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.page = 1;
		activity.loadPage(2);
	}

	@Override
	public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		if (!NetworkUtil.isNetworkAvailable(this.activity.context)) {
			this.activity.listView.onRefreshComplete();
		} else if (this.activity.page == this.activity.messageRequest.pageCount) {
			DialogUtils.showToast(this.activity.context, "没有更多啦", Toast.LENGTH_SHORT);
			MessageListActivity.sendHandlerMessage(this.activity, 5);
		} else {
			// MessageLoadTask requests this incremented page, so page 2 of 4 becomes a request for
			// page 3.
			this.activity.page++;
			this.activity.loadPage(1);
		}
	}
}
