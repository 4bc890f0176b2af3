/*
 * Routes a tap on a course row. A course whose getAuthorAvatar() is "0" only gets a toast.
 * Otherwise getCourseOrder() picks the detail screen: "1" sends the whole Course as a serializable
 * extra, "0" sends just its id, and both pass tag "3".
 */
package com.ralledex.client.act.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.ralledex.client.act.activitys.ihma.IHMACourseStudyDetailNewAct;
import com.ralledex.client.act.activitys.smart.UserCourseDetailAct;
import com.ralledex.client.act.data.Course;
import com.ralledex.client.act.R;

final class CourseItemClickListener implements View.OnClickListener {
	private final Course course;
	final CourseListAdapter owner;

	CourseItemClickListener(final CourseListAdapter owner, Course course) {
		this.owner = owner;
		this.course = course;
	}

	@Override
	public final void onClick(View v) {
		System.out.println("message.getIs_repeat()" + "" + course.getCourseOrder());
		// getAuthorAvatar() and getCourseOrder() are each compared by calling equals on them, so
		// both must be non-null.
		if (course.getAuthorAvatar().equals("0")) {
			Toast.makeText(owner.adapterContext, "\u514d\u8d39\u8bfe\u7a0b\u4e0d\u80fd\u5728\u5ba2\u6237\u7aef\u663e\u793a",
					Toast.LENGTH_SHORT).show();
		} else {
			if (course.getCourseOrder().equals("1")) {
				Intent intent = new Intent(owner.context,
						UserCourseDetailAct.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("course", course);
				intent.putExtra("goback", "0");
				intent.putExtra("tag", "3");
				intent.putExtras(bundle);
				owner.context.startActivity(intent);
			}

			// A course order other than "1" or "0" starts no activity, yet the transition below
			// still runs, and it requires an Activity context.
			if (course.getCourseOrder().equals("0")) {
				Intent intent = new Intent(owner.context,
						IHMACourseStudyDetailNewAct.class);
				intent.putExtra("id", course.getCourseId());
				intent.putExtra("tag", "3");
				intent.putExtra("type", "1");
				owner.context.startActivity(intent);
			}
			((Activity) owner.context).overridePendingTransition(R.anim.zoomin,
					R.anim.zoomout);

		}
	}
}
