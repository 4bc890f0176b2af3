/*
 * Handles page changes in the ReExamAct question pager by toggling the title bar's right button
 * and then notifying the activity's main update listener.
 */
package com.ralledex.client.act.activitys.smart;

import android.view.View;

final class AnswerPagerListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
       
	final ReExamAct activity;
	 
	 AnswerPagerListener(final ReExamAct act){
		 this.activity = act;
	 } 
	
	@Override
	public final void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public final void onPageSelected(int arg0) {
		 // With 5 questions, position 5 (equal to the question count) hides the button, and
		 // positions 0 to 4 show it.
		 if(arg0==activity.questions.size())
			 activity.titleBar.setRightButtonVisibility(View.GONE);//到最后一页时隐藏
	     else 
		 activity.titleBar.setRightButtonVisibility(View.VISIBLE);
		 activity.mainListener.onUpdate();	
	}

	@Override
	public final void onPageScrollStateChanged(int arg0) {
		
	}

}
