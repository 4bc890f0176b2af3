/*
 * Back button handler for ReExamAct that calls confirmExit instead of closing the screen directly.
 */
package com.ralledex.client.act.activitys.smart;

import android.view.View;

final class ReExamBackClickListener implements View.OnClickListener {

	final ReExamAct activity;
	ReExamBackClickListener(ReExamAct act){
		this.activity = act;
	}
	
	@Override
	public final void onClick(View v) {
		activity.confirmExit();
    }
}
