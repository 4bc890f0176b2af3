/*
 * Last-item-visible callback for the course list with an empty body, so reaching the end of the
 * list triggers nothing here.
 */
package com.ralledex.client.act.cert;

final class CourseTopPullListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener {
    final CertFragment host;

    CourseTopPullListener(CertFragment host) {
        this.host = host;
    }

    @Override
    public void onLastItemVisible() {
    }
}
