package com.ralledex.client.act.cert;

final class CourseTopPullListener implements com.handmark.pulltorefresh.library.k {
    final CertFragment host;

    CourseTopPullListener(CertFragment host) {
        this.host = host;
    }

    @Override
    public void a() {
        com.handmark.pulltorefresh.library.i mode = com.handmark.pulltorefresh.library.i.PULL_FROM_START;
    }
}
