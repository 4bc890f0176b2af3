package com.ralledex.client.act.activitys.mycenter;

import com.handmark.pulltorefresh.library.i;
import com.handmark.pulltorefresh.library.k;

final class  FavoriteStartRefreshListener implements k{
    final MyFavoriteActivity activity;

    FavoriteStartRefreshListener(MyFavoriteActivity activity){
        this.activity = activity;
    }


    @Override
    public final void a(){
        i mode = i.PULL_FROM_START;
    }
}
