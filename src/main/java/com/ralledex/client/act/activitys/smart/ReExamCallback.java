/*
 * Answer card callback for ReExamAct: submitting runs ReExamAct.submitAnswers, and choosing a
 * question moves the pager to that item's position.
 */
package com.ralledex.client.act.activitys.smart;

import com.ralledex.client.act.cert.AnswerCardCallback;

//答题卡回调
final class ReExamCallback implements AnswerCardCallback {
	final ReExamAct activity;
	 
	 ReExamCallback(final ReExamAct act){
		 this.activity = act;
	 }

	@Override
	public final void onSubmit() {
    	ReExamAct.submitAnswers(this.activity);
	} 

	@Override
	public final void onQuestionSelected(int item) {
		activity.viewPager.setCurrentItem(item);
	}


}
