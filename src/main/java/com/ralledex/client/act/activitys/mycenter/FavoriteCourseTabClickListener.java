/*
 * Selects tab 1, the course tab, and redraws the tabs. Unlike the certificate tab, it starts no
 * load.
 */
package com.ralledex.client.act.activitys.mycenter;

import android.view.View;

final class FavoriteCourseTabClickListener implements View.OnClickListener{

    final MyFavoriteActivity activity;

    FavoriteCourseTabClickListener(MyFavoriteActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(View view){
        activity.currentTab = 1;
        MyFavoriteActivity.updateTabs(activity);
    }
}
