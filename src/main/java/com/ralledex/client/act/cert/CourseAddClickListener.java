/*
 * Opens the course-add list screen when clicked, with a left-push transition. The fragment's
 * context serves as both the Intent source and the Activity whose transition is overridden, so it
 * must be an Activity.
 */
package com.ralledex.client.act.cert;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.ralledex.client.act.R;
import com.ralledex.client.act.activitys.smart.SmartCourseAddListAct;

final class CourseAddClickListener implements OnClickListener {
	final SmartCourseFragment fragment;

	CourseAddClickListener(SmartCourseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(fragment.context, SmartCourseAddListAct.class);
		fragment.startActivity(intent);
		((Activity) fragment.context).overridePendingTransition(
				R.anim.push_left_in, R.anim.push_left_out);
	}
}
