/*
 * Handles pull-to-refresh on the IHMA certificate list. Pulling down reloads with loadData(2).
 * Pulling up loads the next page with loadData(1), unless the device is offline or every item is
 * already shown.
 */
package com.ralledex.client.act.cert;

import android.widget.ListView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.ralledex.client.act.ui.DialogUtils;

import common.util.NetworkUtil;

final class IhmaRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final IhmaCertFragment host;

    IhmaRefreshListener(IhmaCertFragment host) {
        this.host = host;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        host.loadData(2);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (!NetworkUtil.isNetworkAvailable(host.context)) {
            // With no network the pull indicator is stopped at once rather than left spinning.
            host.listView.onRefreshComplete();
        } else if (host.listAdapter.getCount() >= host.pageResponse.errCode) {
            // errCode holds the total number of courses
            DialogUtils.showToast(host.context, "没有更多啦", Toast.LENGTH_SHORT);
            // No page is requested; the host's handler gets message 5 instead. For example, with
            // 20 rows shown and errCode 20, the toast appears here.
            host.sendHandlerMessage(5);
        } else {
            host.loadData(1);
        }
    }
}
