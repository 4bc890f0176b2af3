package com.ralledex.client.act.ui;

/**
 * CustomViewPager 拖动结束时回调：redirected 为向下一页拖动，isLast 为向上一页拖动
 */
public interface PageScrollListener {
	public void onPageScrolled(boolean redirected, boolean isLast);
}
