/*
 * Negative-button handler for the course delete confirmation; it only dismisses the owning
 * adapter's shared dialog.
 */
package com.ralledex.client.act.adapter;

import android.view.View;

final class CourseCancelClickListener implements View.OnClickListener {
	final CourseDeleteClickListener parent;

	CourseCancelClickListener(final CourseDeleteClickListener parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(View v) {
		parent.owner.confirmDialog.dismiss();
	}

}
