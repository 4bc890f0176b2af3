/*
 * Positive-button handler for a course delete. It closes the confirmation, shows the loading
 * dialog, and starts a CourseDeleteTask for the captured course and position on a new thread; the
 * task's handler later removes the row.
 */
package com.ralledex.client.act.adapter;

import android.view.View;

import com.ralledex.client.act.data.Course;

final class CourseConfirmDeleteListener implements View.OnClickListener {
	private final Course course;
	private final int position;
	final CourseDeleteClickListener parent;

	CourseConfirmDeleteListener(final CourseDeleteClickListener parent,
			Course course, int position) {
		this.parent = parent;
		this.course = course;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {

		parent.owner.confirmDialog.dismiss();
		parent.owner.loadingDialog.show();
		CourseDeleteTask task = new CourseDeleteTask(parent.owner,
				course.getCourseId(), position, course);
		task.thread = new Thread(task.runnable);
		task.thread.start();
	}
}
