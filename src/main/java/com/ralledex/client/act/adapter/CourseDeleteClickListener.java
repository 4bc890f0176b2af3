/*
 * Handles a tap on a course row's delete control by showing the adapter's shared confirmation
 * dialog and binding its cancel and confirm buttons to listeners that carry this row's course and
 * position.
 */
package com.ralledex.client.act.adapter;

import android.view.View;

import com.ralledex.client.act.data.Course;

final class CourseDeleteClickListener implements View.OnClickListener {
	private final Course course;
	private final int position;
	final CourseListAdapter owner;

	CourseDeleteClickListener(final CourseListAdapter owner, Course course,
			int position) {
		this.owner = owner;
		this.course = course;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		if (!owner.confirmDialog.isShowing() && (owner.confirmDialog != null)) {
			owner.confirmDialog.show();
		}
		// Because the buttons are rebound on each tap, the confirm button acts on the last tapped
		// row.
		owner.confirmDialog.setNegativeButton("\u53d6\u6d88",
				new CourseCancelClickListener(CourseDeleteClickListener.this));
		owner.confirmDialog
				.setPositiveButton("\u786e\u5b9a",
						new CourseConfirmDeleteListener(
								CourseDeleteClickListener.this, course,
								position));
	}

}
