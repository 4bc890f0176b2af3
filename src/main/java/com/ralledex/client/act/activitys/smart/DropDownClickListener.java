/*
 * Shows the question-number grid popup under ReExamAct's title bar, 100 px to the right, and
 * refreshes its number states. Nothing happens while no questions are loaded.
 */
package com.ralledex.client.act.activitys.smart;

import android.view.View;

//下拉按钮监听器
final class DropDownClickListener implements View.OnClickListener {

	final ReExamAct activity;
	DropDownClickListener(ReExamAct act){
		this.activity = act;
	}
	
	@Override
	public final void onClick(View v) {
		if(activity.questions.size()>0){
            activity.gridPopup.showAsDropDown(activity.titleBar, 100, 0);
		    ReExamAct.refreshNumberStates(activity);
		}
	}
}
