/*
 * When the keyword is cleared, it empties keyword and reloads the first page by mode 3, but only
 * if loading is set. It then clears loading in either case.
 */
package com.ralledex.client.act.activitys.smart;

import com.ralledex.client.act.ui.ClearListener;

final class ResetCallback implements ClearListener {
	
	final SmartCourseAddListAct activity;
	
	ResetCallback(final SmartCourseAddListAct act){
		this.activity = act;
	 }
	
	@Override
	public final void onKeywordCleared() {
		activity.keyword = "";
		if(activity.loading){
		activity.loadData(3);
	 }
		activity.loading = false;
	}
}
