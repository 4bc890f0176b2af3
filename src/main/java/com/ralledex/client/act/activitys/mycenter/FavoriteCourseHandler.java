/*
 * Applies favorite-course load results on the UI thread after closing any visible progress dialog.
 * Message 1 builds the course adapter or shows the error. Message 275 resets coursePage to 1 and
 * replaces the rows. Message 277 increments coursePage and appends a page. Messages 274, 276 and 5
 * end the refresh animation, and the first two also show a failure toast.
 */
package com.ralledex.client.act.activitys.mycenter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ralledex.client.act.adapter.CourseListAdapter;
import com.ralledex.client.act.ui.DialogUtils;

final class FavoriteCourseHandler extends Handler {
	final MyFavoriteActivity activity;

	FavoriteCourseHandler(MyFavoriteActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message msg) {
		if (this.activity.progressDialog != null
				&& this.activity.progressDialog.isShowing()) {
			this.activity.progressDialog.dismiss();
		}
		switch (msg.what) {
		case 1:
			if (this.activity.courseRequest.status == 1) {
				this.activity.courseAdapter = new CourseListAdapter(
						this.activity.context, this.activity.courses,
						this.activity.courseListView);
				this.activity.courseListView
						.setAdapter(this.activity.courseAdapter);
			}
			if (this.activity.courseRequest.status == 0) {
				Toast.makeText(this.activity.context,
						this.activity.courseRequest.errMsg, Toast.LENGTH_SHORT).show();
			}
			break;
		case 275:
			if (this.activity.courseAdapter != null) {
				// coursePage changes only when an adapter exists, so results that arrive before
				// the first load leave paging untouched.
				this.activity.coursePage = 1;
				this.activity.courseAdapter.clear();
				this.activity.courseAdapter.addItems(this.activity.courses);
			}
			this.activity.courseListView.onRefreshComplete();
			break;
		// There is no break here, so 274 falls into case 5 to close the refresh indicator.
		case 274:
			DialogUtils.showToast(this.activity.context, "下拉刷新失败！");
		case 5:
			this.activity.courseListView.onRefreshComplete();
			break;
		case 277:
			if (this.activity.courseAdapter != null) {
				this.activity.coursePage += 1;
				this.activity.courseAdapter.addItems(this.activity.courses);
			}
			this.activity.courseListView.onRefreshComplete();
			break;
		case 276:
			DialogUtils.showToast(this.activity.context, "加载失败！");
			this.activity.courseListView.onRefreshComplete();
		}
	}
}
