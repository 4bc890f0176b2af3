/*
 * Last-item-visible callback for SmartCourseFragment's list with an empty body, so reaching the
 * end of the list does nothing here.
 */
package com.ralledex.client.act.cert;

final class SmartCourseTopPullListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener {
    final SmartCourseFragment host;

    SmartCourseTopPullListener(SmartCourseFragment host) {
        this.host = host;
    }

    @Override
    public void onLastItemVisible() {
    }
}
