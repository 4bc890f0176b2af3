/*
 * Receives the course list's last-item-visible event. The handler only creates a local mode value,
 * so reaching the end changes no state and starts no load.
 */
package com.ralledex.client.act.activitys.smart;

final class LastItemVisibleListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener {

	final SmartCourseAddListAct activity;
	LastItemVisibleListener(final SmartCourseAddListAct act) {
		this.activity = act;
	}

	@Override
	public final void onLastItemVisible() {
		com.handmark.pulltorefresh.library.PullToRefreshBase.Mode mode = com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_START;
	}

}
