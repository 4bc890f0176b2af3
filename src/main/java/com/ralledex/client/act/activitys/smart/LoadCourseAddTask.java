/*
 * Runs on the activity's executor and fetches course data according to mode. It reports back
 * through sendHandlerMessage, and SmartCourseAddHandler applies the result. Results are stored on
 * the activity before the message is sent: apiResult and loadedList, or categoriesResult and
 * courses for mode 0. Mode values other than 0 to 4 do nothing.
 */
package com.ralledex.client.act.activitys.smart;

import java.util.List;

final class LoadCourseAddTask implements Runnable {
	private final int mode;
	final SmartCourseAddListAct activity;
	
	LoadCourseAddTask(final SmartCourseAddListAct act,int mode){
		this.activity = act;
		this.mode = mode;
	}

	@Override
	public final void run() {
		// Mode 1 requests page+1 but leaves page unchanged. The handler increments it only on
		// success (277), so after a failure the same page is requested again.
		if (mode == 1) {// 加载下一页
			activity.apiResult = activity.courseListApi.getCourseList(activity.category, activity.sortField, activity.keyword, activity.sortOrder,
					activity.page + 1);

			 activity.loadedList = (List) activity.apiResult.data;
			if (activity.apiResult.status == 1)			 
				SmartCourseAddListAct.sendHandlerMessage(activity, 277);
			else
				SmartCourseAddListAct.sendHandlerMessage(activity, 276);//加载失败
		}
		if (mode == 2) {

			// Mode 2 drops the category and field filters and fetches page 1. The handler resets
			// page to 1 on success (275).
			activity.apiResult = activity.courseListApi.getCourseList("", "", activity.keyword, activity.sortOrder, 1);// 刷新时重新载入首页

			 activity.loadedList = (List) activity.apiResult.data;

			if (activity.apiResult.status == 1)			 
				SmartCourseAddListAct.sendHandlerMessage(activity, 275);
			else
				SmartCourseAddListAct.sendHandlerMessage(activity, 274);//刷新异常
		}
		
		// Mode 4 sends 1111 whatever the status, so the handler rebuilds the adapter from
		// loadedList in every case.
		if (mode == 4) {
			
			activity.apiResult = activity.courseListApi.getCourseList(activity.category, activity.sortField, activity.keyword, activity.sortOrder,
					1);// 筛选时重新载入首页
			activity.loadedList = (List) activity.apiResult.data;
			SmartCourseAddListAct.sendHandlerMessage(activity, 1111);    
			
		}

		// Mode 3 resets page itself and ignores category, field and sort order. Message 1 then
		// checks the status.
		if (mode == 3) {// 按关键字重新载入首页
			activity.page = 1;

			activity.apiResult = activity.courseListApi.getCourseList("", "", activity.keyword, "", activity.page);
			activity.loadedList = (List) activity.apiResult.data;
			SmartCourseAddListAct.sendHandlerMessage(activity,1);

		}
		// Mode 0 loads the filter categories, and handler message 0 builds the FilterPanel from
		// courses.
		if (mode == 0) {// 载入筛选条件
			activity.categoriesResult = activity.courseLoader.getCourseCategories();
			activity.courses = (List) activity.categoriesResult.data;
			SmartCourseAddListAct.sendHandlerMessage(activity,0);
		}
	}

}
