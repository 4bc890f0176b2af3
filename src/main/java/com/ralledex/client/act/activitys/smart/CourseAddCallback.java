/*
 * Copies filter panel choices into SmartCourseAddListAct's query fields and then reloads the first
 * page through loadData mode 4.
 */
package com.ralledex.client.act.activitys.smart;

import com.ralledex.client.act.ui.FilterCallback;

final  class CourseAddCallback implements FilterCallback {
	final SmartCourseAddHandler handler;
	 
	 CourseAddCallback(final SmartCourseAddHandler handler){
		 this.handler = handler;
	 }
	@Override
	public final void onSortChanged(String option) {

		handler.activity.sortOrder = option;
		// A sort change clears the field and category filters, so only the new sort order applies
		// to the reload.
		handler.activity.sortField = "";
		handler.activity.category = "";
		handler.activity.loadData(4);
	}

	@Override
	public final void onFilterChanged(String area, String type, String category) {
        System.out.println("a-cztj"+area+" "+type+" "+category);
		handler.activity.category = area;
		handler.activity.sortField = type;
		handler.activity.page = 1;
		handler.activity.loadData(4);
	}
}
