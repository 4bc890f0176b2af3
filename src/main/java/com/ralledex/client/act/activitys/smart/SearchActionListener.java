/*
 * Runs a keyword search on the course-library screen. It responds to the keyboard's search action
 * or a hardware Enter press: it reloads with loadData(3) and closes the search input.
 */
package com.ralledex.client.act.activitys.smart;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * 课程库标题栏搜索框：输入法的搜索键按关键字重新载入首页
 */
final class SearchActionListener implements TextView.OnEditorActionListener {
	final SmartCourseAddListAct activity;

	SearchActionListener(final SmartCourseAddListAct act) {
		this.activity = act;
	}

	@Override
	public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		// Only the key-down half of Enter counts, so the up event that follows does not start a
		// second load.
		boolean enterKey = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
				&& event.getAction() == KeyEvent.ACTION_DOWN;
		if (actionId != EditorInfo.IME_ACTION_SEARCH && !enterKey) {
			return false;
		}
		activity.loading = true;
		activity.loadData(3);
		activity.titleBar.closeSearch();
		return true;
	}
}
