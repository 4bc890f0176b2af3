/*
 * Receives the message list's last-item-visible event and ignores it; more pages load only through
 * the pull-up refresh listener.
 */
package com.ralledex.client.act.activitys.mycenter;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class MessageListLastItemListener implements PullToRefreshBase.OnLastItemVisibleListener {
	final MessageListActivity activity;

	MessageListLastItemListener(MessageListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onLastItemVisible() {
	}
}
