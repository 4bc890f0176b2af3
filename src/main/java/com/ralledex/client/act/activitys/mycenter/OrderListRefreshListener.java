package com.ralledex.client.act.activitys.mycenter;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class OrderListRefreshListener implements PullToRefreshBase.OnLastItemVisibleListener {

    final MyOrderListActivity activity;

    OrderListRefreshListener(MyOrderListActivity activity){
        this.activity = activity;
    }
    @Override
    public final void onLastItemVisible(){
        PullToRefreshBase.Mode mode = PullToRefreshBase.Mode.PULL_FROM_START;
    }
}
