package com.ralledex.client.act.cert;

final class SmartCourseTopPullListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener {
    final SmartCourseFragment host;

    SmartCourseTopPullListener(SmartCourseFragment host) {
        this.host = host;
    }

    @Override
    public void onLastItemVisible() {
        com.handmark.pulltorefresh.library.PullToRefreshBase.Mode mode = com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_START;
    }
}
