/*
 * Leaves the finished retest for PreExamAnswerAct in review mode. It packs the course, the
 * certificate matching the tag, the tag and action "1", then finishes ReExamAct.
 */
package com.ralledex.client.act.activitys.smart;

import com.ralledex.client.act.R;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

final class LaunchAnswerRunnable implements Runnable {

	final  ReExamAct activity;
	 
	 LaunchAnswerRunnable(final ReExamAct act){
		 this.activity = act;
	 }
	 
	@Override
	public final void run() {
		Intent intent = new Intent(this.activity, PreExamAnswerAct.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("course", activity.courseInfo);//传过去课程对象
		if (this.activity.tag.equals("1")) {//考到证书
			bundle.putSerializable("cert", activity.examCert);
		}
		if(this.activity.tag.equals("2")){//培训证书
			bundle.putSerializable("cert",activity.trainingCert);
		}
		intent.putExtras(bundle);
		intent.putExtra("tag", this.activity.tag);//是有的哪个证书
		intent.putExtra("action", "1");
		// The page index equals the question count, for example 10 for 10 questions.
		intent.putExtra("selectpage", this.activity.questions.size());
		this.activity.startActivity(intent);
   
		
		// The transition override comes after both startActivity and finish, because the platform
		// applies it to the switch that was just requested.
		this.activity.finish();
		((Activity) this.activity.context).overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
		}
}
