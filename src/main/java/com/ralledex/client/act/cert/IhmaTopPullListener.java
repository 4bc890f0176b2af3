package com.ralledex.client.act.cert;

final class IhmaTopPullListener implements com.handmark.pulltorefresh.library.k {
    final SmartCourseFragment host;

    IhmaTopPullListener(SmartCourseFragment host) {
        this.host = host;
    }

    @Override
    public void a() {
        com.handmark.pulltorefresh.library.i mode = com.handmark.pulltorefresh.library.i.PULL_FROM_START;
    }
}
