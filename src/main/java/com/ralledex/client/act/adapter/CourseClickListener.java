/*
 * Handles a tap on a course row: an expired course or a missing network connection only shows a
 * toast, and otherwise the course detail screen is started. The checks run in that order, so an
 * expired course is reported even when offline.
 */
package com.ralledex.client.act.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.ralledex.client.act.R;
import com.ralledex.client.act.activitys.smart.UserCourseDetailAct;
import com.ralledex.client.act.data.Course;
import com.ralledex.client.act.ui.DialogUtils;
import common.util.NetworkUtil;

final class CourseClickListener implements View.OnClickListener {
	private final Course course;
	final CourseAdapter owner;

	CourseClickListener(CourseAdapter courseAdapter, Course course) {
		this.owner = courseAdapter;
		this.course = course;
	}

	@Override
	public final void onClick(View view) {
		if (course.getRemainDay().indexOf("-") != -1) {
			DialogUtils.showToast(owner.context, "课程已经过期不能学习！");
		} else if (!NetworkUtil.isNetworkAvailable(owner.context)) {
			DialogUtils.showToast(owner.context, "请检查网络连接！", Toast.LENGTH_LONG);
		} else {
			Intent intent = new Intent(owner.context, UserCourseDetailAct.class);
			Bundle bundle = new Bundle();
			// The detail screen gets the adapter's certificate, the course and tag "1"; starting
			// it through the fragment with request code 1111 sends the result back to that
			// fragment.
			bundle.putSerializable("cert", owner.certificate);
			bundle.putSerializable("course", course);
			intent.putExtras(bundle);
			intent.putExtra("tag", "1");
			owner.launcher.startActivityForResult(intent, 1111);
			((Activity) owner.context).overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
		}
	}
}
