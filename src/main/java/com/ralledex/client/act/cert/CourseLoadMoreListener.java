/*
 * Handles pulls on the course list. Pulling down reloads page 1 through mode 2; pulling up loads
 * the next page unless the network is down or the last page is already shown.
 */
package com.ralledex.client.act.cert;

import android.widget.ListView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.ralledex.client.act.ui.DialogUtils;

import common.util.NetworkUtil;

final class CourseLoadMoreListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final CertFragment host;

    CourseLoadMoreListener(CertFragment host) {
        this.host = host;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        host.loadPage(2);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (!NetworkUtil.isNetworkAvailable(host.context)) {
            // Without a network the indicator is stopped at once and nothing is fetched.
            host.listView.onRefreshComplete();
        } else if (host.pageIndex == host.coursesResult.pageCount) {
            DialogUtils.showToast(host.context, "没有更多啦", Toast.LENGTH_SHORT);
            CertFragment.sendHandlerMessage(host, 5);
        } else {
            host.loadPage(1);
        }
    }
}
