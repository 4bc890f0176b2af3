/*
 * Submit button handler for ReExamAct. It only shows submitDialog and submits nothing itself.
 */
package com.ralledex.client.act.activitys.smart;

import android.view.View;

//提交按钮监听器
final class ReExamButtonClickListener implements View.OnClickListener {
	
	final ReExamAct activity;
	ReExamButtonClickListener(ReExamAct act){
		this.activity = act;
	}
	
	@Override
	public final void onClick(View v) {
		activity.submitDialog.show();//显示提交对话框
	} 
}
