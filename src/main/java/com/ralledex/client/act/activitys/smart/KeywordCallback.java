/*
 * Stores each search keyword change in SmartCourseAddListAct.keyword without loading. Later loads
 * read the keyword from there.
 */
package com.ralledex.client.act.activitys.smart;

import com.ralledex.client.act.ui.SearchListener;

final class KeywordCallback implements SearchListener {
	
	final SmartCourseAddListAct activity;
	
	 KeywordCallback(final SmartCourseAddListAct act){
		this.activity = act;
	 }
	
	   @Override
		public final void onKeywordChanged(String src) {
			activity.keyword = src;
		}
}
