/*
 * Maps pull gestures on the favorite-course list to loads. A pull-down asks loadCourses for mode
 * 2, the refresh value in FavoriteCourseLoadTask. A pull-up asks for mode 1, the next page, unless
 * the device is offline or coursePage already equals the page count.
 */
package com.ralledex.client.act.activitys.mycenter;

import android.widget.ListView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.ralledex.client.act.ui.DialogUtils;

import common.util.NetworkUtil;

final class FavoriteCoursePullListener implements PullToRefreshBase.OnRefreshListener2<ListView>{

    final MyFavoriteActivity activity;

    FavoriteCoursePullListener(MyFavoriteActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView){
        activity.loadCourses(2);
    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView){
        if (!NetworkUtil.isNetworkAvailable(activity.context)) {
            // Without a network, only the pull indicator is reset and nothing is requested.
            activity.courseListView.onRefreshComplete();
        } else {
            // Requires courseRequest from an earlier load. Example: with pageCount 4, coursePage 4
            // toasts that there is no more, while coursePage 3 requests page 4.
            if(activity.coursePage== activity.courseRequest.pageCount){
                DialogUtils.showToast(activity.context, "没有更多啦", Toast.LENGTH_SHORT);
                MyFavoriteActivity.sendCourseMessage(activity, 5);
                return;
            }
            activity.loadCourses(1);
        }
    }
}
