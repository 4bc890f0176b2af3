package com.ralledex.client.act.activitys.mycenter;

import android.widget.Toast;

import com.handmark.pulltorefresh.library.m;
import com.ralledex.client.act.ui.DialogUtils;

import common.util.NetworkUtil;

final class FavoriteHistoryPullListener implements m {

    final MyFavoriteActivity activity;

    FavoriteHistoryPullListener(MyFavoriteActivity activity){
        this.activity = activity;
    }

    @Override
    public final void a(){
        activity.loadCertificates(2);
    }

    @Override
    public final void b(){
        if (!NetworkUtil.isNetworkAvailable(activity.context)) {
            activity.certListView.p();
        } else {
            if(activity.certPage== activity.certRequest.totalPages){
                DialogUtils.showToast(activity.context, "没有更多啦", Toast.LENGTH_SHORT);
                activity.sendCertMessage(5);
                return;
            }
            activity.loadCertificates(1);
        }
    }
}
