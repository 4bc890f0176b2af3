/*
 * Applies the results of background page loads on the handler's thread. It reads the fragment
 * fields (result, itemCount, dataList, adapter, pageNo) that the loader fills before it posts a
 * message code. Code 1 builds the first list, 274 and 276 report failures, 275 replaces the list
 * after a refresh, 277 appends a page, and 5 only stops the refresh spinner.
 */
package com.ralledex.client.act.cert;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ralledex.client.act.adapter.RichCourseAdapter;
import com.ralledex.client.act.ui.DialogUtils;

final class CourseMessageHandler extends Handler {
	final SmartCourseFragment fragment;

	CourseMessageHandler(SmartCourseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			if (fragment.result.status == 1) {
				// A successful load with no items swaps the list container's content for
				// loadingView, whose button opens the course-add screen. Otherwise a new adapter
				// is bound, and noticeView shows whenever the list becomes empty.
				if (fragment.itemCount == 0) {
					System.out.println("size" + fragment.itemCount);
					fragment.container.removeAllViews();
					fragment.container.addView(fragment.loadingView);
				} else {
					fragment.adapter = new RichCourseAdapter(fragment,
							fragment.context, fragment.dataList,
							fragment.listView);
					fragment.listView.setAdapter(fragment.adapter);
					fragment.listView.setEmptyView(fragment.noticeView);
				}
			}
			if (fragment.result.status == 0) {
				Toast.makeText(fragment.context, fragment.result.errMsg, Toast.LENGTH_SHORT).show();
			}
			break;
		case 274:
			DialogUtils.showToast(fragment.context, "下拉刷新失败！");
			fragment.listView.onRefreshComplete();
			break;
		case 275:
			// Refresh data is dropped while no adapter exists, that is, before a code-1 message
			// has built one. The spinner is still stopped below.
			if (fragment.adapter != null) {
				fragment.pageNo = 1;
				fragment.adapter.clear();
				fragment.adapter.addItems(fragment.dataList);
			}
			fragment.listView.onRefreshComplete();
			break;
		case 276:
			DialogUtils.showToast(fragment.context, "加载失败！");
			fragment.listView.onRefreshComplete();
			break;
		case 5:
			fragment.listView.onRefreshComplete();
			break;
		case 277:
			if (fragment.adapter != null) {
				// pageNo advances only when the appended page is actually shown; it goes back to 1
				// on a refresh.
				fragment.pageNo += 1;
				fragment.adapter.addItems(fragment.dataList);
			}
			fragment.listView.onRefreshComplete();
			break;
		}
	}
}
