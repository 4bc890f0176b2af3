package com.ralledex.client.act.cert;

import com.ralledex.client.act.ui.DialogUtils;

import common.util.NetworkUtil;

final class CourseLoadMoreListener implements com.handmark.pulltorefresh.library.m {
    final CertFragment host;

    CourseLoadMoreListener(CertFragment host) {
        this.host = host;
    }

    @Override
    public void a() {
        host.loadPage(2);
    }

    @Override
    public void b() {
        if (!NetworkUtil.isNetworkAvailable(host.context)) {
            host.listView.p();
        } else if (host.pageIndex == host.secondDataHolder.currentStep) {
            DialogUtils.showToast(host.context, "没有更多啦", 0);
            host.sendHandlerMessage(5);
        } else {
            host.loadPage(1);
        }
    }
}
