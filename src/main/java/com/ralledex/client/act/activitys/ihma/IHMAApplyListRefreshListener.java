package com.ralledex.client.act.activitys.ihma;

import com.handmark.pulltorefresh.library.l;

final class IHMAApplyListRefreshListener implements l {
    final IHMAApplyListAct activity;

    IHMAApplyListRefreshListener(IHMAApplyListAct arg1) {
        super();
        activity = arg1;
    }

    public final void a() {
        activity.executor.submit(new IHMAApplyListLoader(activity, 2));
    }
}
