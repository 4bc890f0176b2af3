/*
 * Moves the exam pager to the Integer position stored in the tapped grid cell's tag, then closes
 * the grid popup if it is showing.
 */
package com.ralledex.client.act.activitys.smart;

import android.view.View;

//grid弹出对话框监听器
final class PopupItemClickListener implements View.OnClickListener {

	final ReExamAct activity;
	PopupItemClickListener(ReExamAct act){
		this.activity = act;
	}
	@Override
	public final void onClick(View v) {
		activity.viewPager.setCurrentItem((Integer)v.getTag());
		if(activity.gridPopup!=null && activity.gridPopup.isShowing())
			activity.gridPopup.dismiss();
	}

}
