/*
 * Click handler that finishes SmartCourseAddListAct, closing the course add list when its view is
 * tapped.
 */
package com.ralledex.client.act.activitys.smart;

import android.view.View;

final  class CloseClickListener implements View.OnClickListener{

     final SmartCourseAddListAct activity;
	 
	 CloseClickListener(final SmartCourseAddListAct act){
		 this.activity = act;
	 }
	@Override
	public final void onClick(View v) {
		activity.finish();
	}

}
