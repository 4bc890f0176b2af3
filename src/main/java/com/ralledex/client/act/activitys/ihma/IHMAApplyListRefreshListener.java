/*
 * Starts a refresh-stage load of the apply list on the activity's executor whenever the user pulls
 * the list down, so the network call stays off the UI thread.
 */
package com.ralledex.client.act.activitys.ihma;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class IHMAApplyListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final IHMAApplyListAct activity;

    IHMAApplyListRefreshListener(IHMAApplyListAct act) {
        super();
        activity = act;
    }

    public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.executor.submit(new IHMAApplyListLoader(activity, 2));
    }
}
