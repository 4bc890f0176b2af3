package com.ralledex.client.act.activitys.mycenter;

import android.view.View;

final class FavoriteOneClickListener implements View.OnClickListener{

    final MyFavoriteActivity activity;

    FavoriteOneClickListener(MyFavoriteActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(View view){
        activity.currentTab = 1;
        MyFavoriteActivity.updateTabs(activity);
    }
}
