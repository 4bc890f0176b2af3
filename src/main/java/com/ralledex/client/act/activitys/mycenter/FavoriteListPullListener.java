package com.ralledex.client.act.activitys.mycenter;

import android.widget.Toast;

import com.handmark.pulltorefresh.library.m;
import com.ralledex.client.act.ui.DialogUtils;

import common.util.NetworkUtil;

final class FavoriteListPullListener implements m{

    final MyFavoriteActivity activity;

    FavoriteListPullListener(MyFavoriteActivity activity){
        this.activity = activity;
    }

    @Override
    public final void a(){
        activity.loadCourses(2);
    }

    @Override
    public final void b(){
        if (!NetworkUtil.isNetworkAvailable(activity.context)) {
            activity.courseListView.p();
        } else {
            if(activity.coursePage== activity.courseRequest.totalPages){
                DialogUtils.showToast(activity.context, "没有更多啦", Toast.LENGTH_SHORT);
                activity.sendCourseMessage(5);
                return;
            }
            activity.loadCourses(1);
        }
    }
}
