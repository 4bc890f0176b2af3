/*
 * Reacts to page changes in PreExamAct's pager: it hides the title bar on the page one past the
 * last question, shows it on every other page, then calls the activity's listener refresh.
 */
package com.ralledex.client.act.activitys.smart;

import android.support.v4.view.ViewPager;
import android.view.View;

final class PreExamPageListener implements ViewPager.OnPageChangeListener {
	final PreExamAct activity;

	PreExamPageListener(PreExamAct preExamAct) {
		activity = preExamAct;
	}

	@Override
	public final void onPageSelected(int position) {
		// 超出题目数的那一页隐藏标题栏
		if(position == activity.questions.size())
			activity.titleBar.setVisibility(View.GONE);
		else
			activity.titleBar.setVisibility(View.VISIBLE);
		activity.listener.refresh();
	}

	@Override
	public final void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public final void onPageScrollStateChanged(int arg0) {
	}
}
