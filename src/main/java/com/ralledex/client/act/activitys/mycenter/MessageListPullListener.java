package com.ralledex.client.act.activitys.mycenter;

final class MessageListPullListener implements com.handmark.pulltorefresh.library.k {
	final MessageListActivity activity;

	MessageListPullListener(MessageListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void a() {
		com.handmark.pulltorefresh.library.i mode = com.handmark.pulltorefresh.library.i.PULL_FROM_START;
	}
}
