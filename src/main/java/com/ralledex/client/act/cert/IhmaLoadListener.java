package com.ralledex.client.act.cert;

import com.ralledex.client.act.ui.DialogUtils;

import common.util.NetworkUtil;

final class IhmaLoadListener implements com.handmark.pulltorefresh.library.m {
    final SmartCourseFragment host;

    IhmaLoadListener(SmartCourseFragment host) {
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
        } else if (host.adapter.getCount() > host.result.errCode - 1) {
            DialogUtils.showToast(host.context, "没有更多啦", 0);
            host.sendHandlerMessage(5);
        } else {
            host.loadPage(1);
        }
    }
}
