package com.ralledex.client.act.activitys.smart;

import com.ralledex.client.act.ui.DialogUtils;
import common.util.NetworkUtil;

//刷新数据
final class PullRefreshListener implements com.handmark.pulltorefresh.library.m {

	final SmartCourseAddListAct activity;
	
	PullRefreshListener(final SmartCourseAddListAct act){
		this.activity = act;
	}
	
	   @Override
		public final void a() {
			activity.loadData(2);
		}

	    //加载更多数据
		@Override
		public final void b() {
			if(!NetworkUtil.isConnected(activity.context)){
                activity.listView.p();		
			}
			else if (activity.adapter.getCount() > activity.apiClient.errCode - 1)  {

			    DialogUtils.showToast(activity.context, "没有更多啦", 0);
				SmartCourseAddListAct.access$700(activity, 5);
			}
			else {
				activity.loadData(1);
			}
		}
}
