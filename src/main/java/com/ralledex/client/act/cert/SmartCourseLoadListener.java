/*
 * Handles pulls on SmartCourseFragment's list. Pulling down reloads page 1 via mode 2; pulling up
 * fetches the next page unless the device is offline or the list already holds enough items.
 */
package com.ralledex.client.act.cert;

import android.widget.ListView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.ralledex.client.act.ui.DialogUtils;

import common.util.NetworkUtil;

final class SmartCourseLoadListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final SmartCourseFragment host;

    SmartCourseLoadListener(SmartCourseFragment host) {
        this.host = host;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        host.loadPage(2);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (!NetworkUtil.isNetworkAvailable(host.context)) {
            host.listView.onRefreshComplete();
        } else if (host.adapter.getCount() > host.result.errCode - 1) {
            DialogUtils.showToast(host.context, "没有更多啦", Toast.LENGTH_SHORT);
            SmartCourseFragment.sendMessage(host, 5);
        } else {
            host.loadPage(1);
        }
    }
}
