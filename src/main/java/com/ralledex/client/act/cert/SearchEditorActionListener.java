/*
 * Runs a keyword search on the my-courses screen when the keyboard's search action or a hardware
 * Enter press fires. It marks the fragment as searched, reloads with loadPage(3) and closes the
 * search input.
 */
package com.ralledex.client.act.cert;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * 我的课程标题栏搜索框：输入法的搜索键按关键字重新载入首页
 */
final class SearchEditorActionListener implements TextView.OnEditorActionListener {
	final SmartCourseFragment fragment;

	SearchEditorActionListener(SmartCourseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		// Only the key-down half of Enter counts, so a single press loads once.
		boolean enterKey = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
				&& event.getAction() == KeyEvent.ACTION_DOWN;
		if (actionId != EditorInfo.IME_ACTION_SEARCH && !enterKey) {
			return false;
		}
		fragment.searched = true;
		fragment.loadPage(3);
		fragment.titleBar.closeSearch();
		return true;
	}
}
