/*
 * Handles the answer sheet's action button: for status "0" it opens video playback of the course
 * held in UserCourseDetailAct's static fields and closes the current screen, and for status "1"
 * with isPass "2" it asks the callback for a retake.
 */
package com.ralledex.client.act.cert;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ralledex.client.act.R;
import com.ralledex.client.act.activitys.VideoPlayActivity;
import com.ralledex.client.act.activitys.VitamioChecker;
import com.ralledex.client.act.activitys.smart.UserCourseDetailAct;

final class CourseActionClickListener implements View.OnClickListener{
	final AnswerSheetFragment fragment;
	CourseActionClickListener(AnswerSheetFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public final void onClick(View v) {
		if(fragment.status.equals("0")){
			// Nothing happens for status "0" unless VitamioChecker.checkVitamio returns true.
			if(VitamioChecker.checkVitamio((Activity)fragment.context)){
				Intent intent = new Intent(fragment.context,
						VideoPlayActivity.class);
				intent.putExtra("course_id", UserCourseDetailAct.playCourseId);
				intent.putExtra("courseprogid", UserCourseDetailAct.playCourseProgressId);
				intent.putExtra("last_lect_id", UserCourseDetailAct.playLectureId);
				intent.putExtra("last_times", UserCourseDetailAct.playLastTimes);
				fragment.context.startActivity(intent);
				// Finishing the host and then overriding the pending transition makes this switch
				// use the push-right animations.
				fragment.getActivity().finish();
				((Activity)fragment.context).overridePendingTransition(R.anim.push_right_in,
						R.anim.push_right_out);
			}	
		}
		// Separate check, not an else; status cannot equal both "0" and "1", so at most one branch
		// runs per click.
		if(fragment.status.equals("1")&&fragment.paper.getIsPass().equals("2")){
			System.out.println("--------------bbbbbbb");
			fragment.callback.onRetake();
		}
	}
}
