/*
 * Applies LoadExamTask results to ReExamAct. It first dismisses any loading dialog that is
 * showing, then acts on the message code.
 */
package com.ralledex.client.act.activitys.smart;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class ReExamHandler extends Handler {

     final  ReExamAct activity;
	 
	 ReExamHandler(final ReExamAct act){
		 this.activity = act;
	 }
	 
	 @Override
	 public final void handleMessage(Message msg) {	
		    if(this.activity.loadingDialog!=null && this.activity.loadingDialog.isShowing())
	        	this.activity.loadingDialog.dismiss();
		    
			switch (msg.what) {
		
				// Message 1 still builds the popup and pager when the list is empty, and
				// finishTask runs 1.5 seconds later.
				case 1: 
					if(this.activity.questions.size()==0){//此课程没有测试，延时后直接跳转
						Toast.makeText(this.activity.context, "该课程没有课程测试...", Toast.LENGTH_LONG).show();
					    this.activity.updateHandler.postDelayed(this.activity.finishTask, 1500);
					}
					ReExamAct.initPopupData(this.activity);
					ReExamAct.initViewPager(this.activity);
					break;
				// Message 2 shows the failed load's errMsg and leaves the views unbuilt.
				case 2:
					System.out.println(this.activity.apiResult.errMsg);
					Toast.makeText(this.activity.context, this.activity.apiResult.errMsg, Toast.LENGTH_SHORT).show();
					break;
				// Message 3 shows errMsg, and showAnswersTask runs after 1 second.
				case 3:
					Toast.makeText(this.activity.context, this.activity.apiResult.errMsg, Toast.LENGTH_SHORT).show();
					this.activity.updateHandler.postDelayed(this.activity.showAnswersTask, 1000);	
					break;
				default:
					break;
				}
			 
		}

}
