/*
 * Worker body for a course delete: in mode 1 it stores deleteFavorites(courseId, "1") on the task,
 * then sends message 0 so the handler applies the result.
 */
package com.ralledex.client.act.adapter;

import android.os.Message;

final class CourseDeleteRunnable implements Runnable {
	 final CourseDeleteTask task;
	 CourseDeleteRunnable(final CourseDeleteTask task){
		 this.task=task;
	 }
		@Override
		public final void run() {
		
				if (task.mode == 1) {
					task.result = task.service.deleteFavorites(task.course.getCourseId(),"1" );
				}
			Message msg = task.handler.obtainMessage();
			msg.what = 0;
			task.handler.sendMessage(msg);
		}
	}
