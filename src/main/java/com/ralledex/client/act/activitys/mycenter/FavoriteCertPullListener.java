/*
 * Turns pull gestures on the certificate list into loads. A pull-down passes 2 to
 * loadCertificates, the value FavoriteCertLoadTask treats as a page-1 refresh. A pull-up passes 1,
 * the next-page value, unless the device is offline or already on the last page.
 */
package com.ralledex.client.act.activitys.mycenter;

import android.widget.ListView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.ralledex.client.act.ui.DialogUtils;

import common.util.NetworkUtil;

final class FavoriteCertPullListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final MyFavoriteActivity activity;

    FavoriteCertPullListener(MyFavoriteActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView){
        activity.loadCertificates(2);
    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView){
        if (!NetworkUtil.isNetworkAvailable(activity.context)) {
            // Offline, the pull just ends silently, with no request and no toast.
            activity.certListView.onRefreshComplete();
        } else {
            // Reads pageCount from the latest response, so an earlier load must have set
            // certRequest. Example: with pageCount 3, certPage 3 stops here, while certPage 2
            // requests page 3.
            if(activity.certPage== activity.certRequest.pageCount){
                DialogUtils.showToast(activity.context, "没有更多啦", Toast.LENGTH_SHORT);
                MyFavoriteActivity.sendCertMessage(activity, 5);
                return;
            }
            activity.loadCertificates(1);
        }
    }
}
