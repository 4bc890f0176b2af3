package com.ralledex.client.act.activitys.smart;

final class PullFromStartListener implements com.handmark.pulltorefresh.library.k {

	final SmartCourseAddListAct activity;
	PullFromStartListener(final SmartCourseAddListAct act) {
		this.activity = act;
	}

	@Override
	public final void a() {
		com.handmark.pulltorefresh.library.i mode = com.handmark.pulltorefresh.library.i.PULL_FROM_START;
	}

}
