/*
 * Does the network work for ReExamAct: step 1 loads the test questions and step 2 submits the
 * answers. Each step picks its request parameters from the activity's tag. It leaves the outcome
 * in apiResult (and questions) and then reports through ReExamAct.sendHandlerMessage, which
 * ReExamHandler handles. Steps other than 1 and 2 do nothing.
 */
package com.ralledex.client.act.activitys.smart;

import java.util.List;

final class LoadExamTask implements Runnable {

	 final  ReExamAct activity;
	 private  int step;
	 
	 LoadExamTask(final ReExamAct act,int step){
		 this.activity = act;
		 this.step = step;
	 }
	@Override
	public final void run() {
		switch(this.step){
		case 1:
			// Tag "1" sends the exam certificate's certId and year with the course's own type. Tag
			// "2" sends the training certificate's certId and id with the type fixed to "6". Tag
			// "3" sends only the course id and type.
			if(this.activity.tag.equals("1"))
			this.activity.apiResult = this.activity.store.getReviewQuestions("",
					this.activity.examCert.getCertId(), 
					this.activity.courseInfo.getCourseId(),
					this.activity.courseInfo.getCourseType(), this.activity.examCert.getYear(), "");
			
			if(this.activity.tag.equals("2")){
				System.out.println("jie3333333 ===="+this.activity.trainingCert.getCertId()+"  ======="+this.activity.courseInfo.getCourseId()+"--"+ this.activity.trainingCert.getId());
				
				this.activity.apiResult=this.activity.store.getReviewQuestions("", this.activity.trainingCert.getCertId(), this.activity.courseInfo.getCourseId(), "6", "",this.activity.trainingCert.getId());
			}
			if(this.activity.tag.equals("3"))//课后测试
				this.activity.apiResult = this.activity.store.getReviewQuestions("",	"", this.activity.courseInfo.getCourseId(), this.activity.courseInfo.getCourseType(),"", "");
		
			// With any other tag no request is made, and the apiResult already on the activity is
			// checked.
			if(this.activity.apiResult.status==1){
				// Status 1 replaces questions and sends 1. Any other status sends 2 and leaves
				// questions as they were.
				this.activity.questions = (List) this.activity.apiResult.data;
				ReExamAct.sendHandlerMessage(this.activity,1);
			}
			else{
				ReExamAct.sendHandlerMessage(this.activity,2);
			 }
		    
			break;
		// Submission uses the same per-tag parameters as loading, with submitJson in place of the
		// leading empty string.
		case 2:
			if(this.activity.tag.equals("1")){
			this.activity.apiResult = this.activity.store.submitReviewTest(this.activity.submitJson,
					this.activity.examCert.getCertId(),
					this.activity.courseInfo.getCourseId(),
					this.activity.courseInfo.getCourseType(), this.activity.examCert.getYear(), "");
			System.out.println(this.activity.examCert.getYear() + "jiekou ==============" + this.activity.courseInfo.getCourseId() + "--" + this.activity.courseInfo.getCourseType()+ "--"+this.activity.examCert.getCertId());
		    }
			if(this.activity.tag.equals("2")){
				System.out.println("jie3333333 ===="+this.activity.trainingCert.getCertId()+"  ======="+this.activity.courseInfo.getCourseId()+"--"+ this.activity.trainingCert.getId());
				this.activity.apiResult = this.activity.store.submitReviewTest(this.activity.submitJson,this.activity.trainingCert.getCertId(), this.activity.courseInfo.getCourseId(), "6", "", this.activity.trainingCert.getId());
			}
			
			if(this.activity.tag.equals("3"))
				this.activity.apiResult = this.activity.store.submitReviewTest(this.activity.submitJson,
						"",
						this.activity.courseInfo.getCourseId(),
						this.activity.courseInfo.getCourseType(),"", "");
			// Message 3 is sent whatever the submission status, and the handler shows errMsg and
			// then schedules showAnswersTask.
			ReExamAct.sendHandlerMessage(this.activity, 3);
			break;
		default:
			break;
		}
	}

}
