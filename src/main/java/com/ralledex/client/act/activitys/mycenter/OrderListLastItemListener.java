/*
 * Holds the order-list activity and answers that list's last-item-visible callback from the
 * pull-to-refresh library without taking any action.
 */
package com.ralledex.client.act.activitys.mycenter;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class OrderListLastItemListener implements PullToRefreshBase.OnLastItemVisibleListener {

    final MyOrderListActivity activity;

    OrderListLastItemListener(MyOrderListActivity activity){
        this.activity = activity;
    }
    @Override
    public final void onLastItemVisible(){
    }
}
