/*
 * Handles a tap on a user course row, checking the network before expiry, the reverse of the other
 * course listeners. A course counts as expired here only when its remaining days contain a minus
 * sign and its start time lacks "0000", so not-started courses still open the detail screen. The
 * extras are the certificate, the course, the captured isRead flag and tag "2", and the screen is
 * started through the fragment with request code 1112.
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

final class UserCourseClickListener implements View.OnClickListener {
	final UserCourseAdapter owner;
	private final Course course;
	/**
	 * Copied from the adapter when this listener is built, so later binds that change the
	 * adapter's flag do not affect it.
	 */
	private final boolean isRead;

	UserCourseClickListener(UserCourseAdapter owner, Course course) {
		this.owner = owner;
		this.course = course;
		this.isRead = owner.isRead;
	}

	@Override
	public final void onClick(View view) {
		if (!NetworkUtil.isNetworkAvailable(owner.context)) {
			DialogUtils.showToast(owner.context, "请检查网络连接！", Toast.LENGTH_LONG);
		} else if (course.getRemainDay().indexOf("-") != -1 && course.getStartTime().indexOf("0000") < 0) {
			DialogUtils.showToast(owner.context, "课程已经过期不能学习！");
		} else {
			Intent intent = new Intent((Activity) owner.context, UserCourseDetailAct.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("cert", owner.certificate);
			bundle.putSerializable("course", course);
			intent.putExtras(bundle);
			intent.putExtra("isread", isRead);
			intent.putExtra("tag", "2");
			owner.launcher.startActivityForResult(intent, 1112);
			((Activity) owner.context).overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
		}
	}
}
