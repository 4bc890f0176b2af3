/*
 * Applies LoadCourseAddTask results to SmartCourseAddListAct by message code, after dismissing any
 * progress dialog that is showing. It reads the apiResult, loadedList and courses the task stored
 * on the activity. It builds or updates the CourseBuyListAdapter and stops the list's refresh
 * indicator.
 */
package com.ralledex.client.act.activitys.smart;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ralledex.client.act.adapter.CourseBuyListAdapter;
import com.ralledex.client.act.ui.DialogUtils;
import com.ralledex.client.act.ui.FilterPanel;

final class SmartCourseAddHandler extends Handler {

	final SmartCourseAddListAct activity;
	
	SmartCourseAddHandler(final SmartCourseAddListAct act){
		this.activity = act;
	}
	@Override
	public final void handleMessage(Message msg) {

		if(activity.progressDialog!=null && activity.progressDialog.isShowing())
		activity.progressDialog.dismiss();

		switch (msg.what) {

		// Message 0 builds the filter header from the loaded categories and sends its changes to
		// CourseAddCallback.
		case 0: {     
			activity.listHeader = new FilterPanel(activity, activity.courses);
			activity.listHeader.setup(new CourseAddCallback(this));
			return;
		}
		case 1: {
			// The first message 1 queues the category load (mode 0) once. It marks needRefresh so
			// later keyword reloads skip it.
			if (!activity.needRefresh) {
				activity.executor.submit(new LoadCourseAddTask(activity, 0));
				SmartCourseAddListAct.markNeedRefresh(activity);
				System.out.println("load.......");
			}

			// Status 1 replaces the adapter, status 0 shows errMsg, and any other status changes
			// nothing.
			if (activity.apiResult.status == 1) {
				activity.adapter = new CourseBuyListAdapter(activity.context,activity.loadedList, activity.listView);
				activity.listView.setAdapter(activity.adapter);
			}

			if (activity.apiResult.status == 0) {
				Toast.makeText(activity.context, activity.apiResult.errMsg,
							Toast.LENGTH_SHORT).show();
			}
			return;

		}
		case 274:
			DialogUtils.showToast(activity.context, "刷新失败！");
			activity.listView.onRefreshComplete();
			break;
		case 275: {
			// Refresh and next-page results only update an adapter that already exists. Without
			// one, only the indicator stops.
			if (activity.adapter != null){
				activity.page = 1;// 刷新成功后从第一页开始

				activity.adapter.clear();
				activity.adapter.addItems(activity.loadedList);// 刷新成功后重新装配首页数据
			}
			activity.listView.onRefreshComplete();
			return;
		}
		case 276:
			DialogUtils.showToast(activity.context, "加载失败！");
			activity.listView.onRefreshComplete();
			break;
		case 277: {
			if (activity.adapter != null){
				// page advances only here, after a successful next-page load, matching the page+1
				// request.
				activity.page++;
				activity.adapter.addItems(activity.loadedList);
			}
			activity.listView.onRefreshComplete();
			return;

		}

		case 1111:
			activity.adapter = new CourseBuyListAdapter(activity.context,
					activity.loadedList, activity.listView);
			activity.listView.setAdapter(activity.adapter);
			break;
		case 5:// 没有更多数据

			activity.listView.onRefreshComplete();
			break;

		}
	}
}
