/*
 * Starts an add-to-cart request for the tapped course on a new thread; it shows no loading dialog,
 * so each tap sends its own request.
 */
package com.ralledex.client.act.adapter;

import android.view.View;

import com.ralledex.client.act.data.Course;

final class CourseCartClickListener implements View.OnClickListener {
		final CourseBuyListAdapter adapter;
		private final Course course;
		
		CourseCartClickListener(CourseBuyListAdapter courselistadapter,
				Course item) {
			adapter = courselistadapter;
			course = item;
		}
	
		public void onClick(View arg0) {						
	  		CartTask task = new CartTask(adapter, course.getCourseId());
	  		task.thread = new Thread(task.task);
	  		task.thread.start();		
		}
	}
