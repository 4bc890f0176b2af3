package com.ralledex.client.act.activitys.mycenter;

import com.handmark.pulltorefresh.library.i;
import com.handmark.pulltorefresh.library.k;

final class OrderListRefreshListener implements k {

    final MyOrderListActivity activity;

    OrderListRefreshListener(MyOrderListActivity activity){
        this.activity = activity;
    }
    @Override
    public final void a(){
        i mode = i.PULL_FROM_START;
    }
}
