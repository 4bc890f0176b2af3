/*
 * Handles a tap on a rich course row by checking, in order, that the course is not expired and
 * that the network is up; each failure only shows a toast. When both pass, the detail screen is
 * started from the fragment with request code 1113 and tag "3". Unlike the other course listeners,
 * only the course is put in the extras, with no certificate.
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

final class RichCourseClickListener implements android.view.View.OnClickListener {
	final RichCourseAdapter owner;
	private final Course course;

	RichCourseClickListener(RichCourseAdapter richcourseadapter, Course course) {
		owner = richcourseadapter;
		this.course = course;
	}

	@Override
	public final void onClick(View view) {
		// A minus sign anywhere in the remaining-days value counts as expired.
		if (course.getRemainDay().indexOf("-") != -1) {
			DialogUtils.showToast(owner.adapterContext, "\u8BFE\u7A0B\u5DF2\u7ECF\u8FC7\u671F\u4E0D\u80FD\u5B66\u4E60\uFF01");
		} else if (!NetworkUtil.isNetworkAvailable(owner.adapterContext)) {
			DialogUtils.showToast(owner.adapterContext, "\u8BF7\u68C0\u67E5\u7F51\u7EDC\u8FDE\u63A5\uFF01", Toast.LENGTH_LONG);
		} else {
			Intent intent = new Intent(owner.adapterContext, UserCourseDetailAct.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("course", course);
			intent.putExtras(bundle);
			intent.putExtra("tag", "3");
			// adapterContext must be an Activity for the cast that applies the open animation
			// next.
			owner.launcher.startActivityForResult(intent, 1113);
			((Activity) owner.adapterContext).overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
		}
	}
}
