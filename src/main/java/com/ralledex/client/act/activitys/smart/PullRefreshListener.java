/*
 * Links pull gestures on SmartCourseAddListAct's list to loads: pulling down reloads the first
 * page (mode 2), and pulling up loads the next page (mode 1).
 */
package com.ralledex.client.act.activitys.smart;

import android.widget.Toast;

import com.ralledex.client.act.ui.DialogUtils;
import common.util.NetworkUtil;

//刷新数据
final class PullRefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2 {

	final SmartCourseAddListAct activity;
	
	PullRefreshListener(final SmartCourseAddListAct act){
		this.activity = act;
	}
	
	   @Override
		public final void onPullDownToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase refreshView) {
			activity.loadData(2);
		}

	    //加载更多数据
		@Override
		public final void onPullUpToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase refreshView) {
			// When offline, the pull-up indicator is stopped without a toast.
			if(!NetworkUtil.isConnected(activity.context)){
                activity.listView.onRefreshComplete();		
			}
			else if (activity.adapter.getCount() > activity.apiResult.errCode - 1)  {

			    DialogUtils.showToast(activity.context, "没有更多啦", Toast.LENGTH_SHORT);
				SmartCourseAddListAct.sendHandlerMessage(activity, 5);
			}
			else {
				activity.loadData(1);
			}
		}
}
