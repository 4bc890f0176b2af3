/*
 * Holds the favorites activity and answers the course list's last-item-visible callback without
 * taking any action.
 */
package com.ralledex.client.act.activitys.mycenter;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class  FavoriteCourseLastItemListener implements PullToRefreshBase.OnLastItemVisibleListener{
    final MyFavoriteActivity activity;

    FavoriteCourseLastItemListener(MyFavoriteActivity activity){
        this.activity = activity;
    }


    @Override
    public final void onLastItemVisible(){
    }
}
