/*
 * Opens the detail screen for a tapped course row, choosing the screen by getCourseDesc(), and
 * sends tag "3" in both cases.
 */
package com.ralledex.client.act.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralledex.client.act.R;
import com.ralledex.client.act.activitys.ihma.IHMACourseStudyDetailNewAct;
import com.ralledex.client.act.activitys.smart.UserCourseDetailAct;
import com.ralledex.client.act.data.Course;

final class CourseDetailClickListener implements View.OnClickListener {
		final CourseBuyListAdapter adapter;
		private final Course course;
		
		CourseDetailClickListener(CourseBuyListAdapter courselistadapter,
				Course item) {
			adapter = courselistadapter;
			course = item;
		}
	
		public void onClick(View arg0) {
			// "1" sends the whole Serializable course plus goback "0" to UserCourseDetailAct; any
			// other value sends only the id and type to IHMACourseStudyDetailNewAct. A null desc
			// throws NullPointerException here.
			if (course.getCourseDesc().equals("1")) {
				Intent intent = new Intent(adapter.context, UserCourseDetailAct.class);
				Bundle bundle = new Bundle();				
				bundle.putSerializable("course", course);
				intent.putExtras(bundle);
				intent.putExtra("tag", "3");	
				intent.putExtra("goback", "0");	
				adapter.context.startActivity(intent);
				((Activity) adapter.context).overridePendingTransition(
						R.anim.open_right_in, R.anim.open_left_out);				
			} 
			else {
				Intent intent = new Intent(adapter.context,
						IHMACourseStudyDetailNewAct.class);
				intent.putExtra("id", course.getCourseId());
				intent.putExtra("type", course.getCourseType());
				intent.putExtra("tag", "3");	
	
				// The Activity cast below assumes the adapter was built with an Activity context.
				adapter.context.startActivity(intent);
				((Activity) adapter.context).overridePendingTransition(
						R.anim.open_right_in, R.anim.open_left_out);
			}
		}
	}
