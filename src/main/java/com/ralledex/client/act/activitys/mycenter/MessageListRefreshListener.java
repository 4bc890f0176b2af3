package com.ralledex.client.act.activitys.mycenter;

import com.ralledex.client.act.data.util.NetworkUtil;
import com.ralledex.client.act.ui.DialogUtils;

final class MessageListRefreshListener implements com.handmark.pulltorefresh.library.m {
	final MessageListActivity activity;

	MessageListRefreshListener(MessageListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void a() {
		activity.page = 1;
		activity.loadPage(2);
	}

	@Override
	public final void b() {
		if (!NetworkUtil.isNetworkAvailable(this.activity.context)) {
			this.activity.listView.p();
		} else if (this.activity.page == this.activity.messageRequest.currentStep) {
			DialogUtils.showToast(this.activity.context, "没有更多啦", 0);
			MessageListActivity.sendMessage(this.activity, 5);
		} else {
			this.activity.page++;
			this.activity.loadPage(1);
		}
	}
}
