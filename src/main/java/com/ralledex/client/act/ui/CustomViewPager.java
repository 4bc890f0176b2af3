/*
 * ViewPager that reports, on each finger lift, whether the drag since touch-down went left or
 * right beyond the touch slop. Paging itself is unchanged, because every event still reaches
 * ViewPager.
 */
package com.ralledex.client.act.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 可报告拖动方向的ViewPager（引导页最后一页继续左滑时跳转）
 */
public class CustomViewPager extends ViewPager {
	private PageScrollListener pageScrollListener;
	private float downX;
	private final int touchSlop;

	public CustomViewPager(Context context) {
		this(context, null);
	}

	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setPageScrollListener(PageScrollListener listener) {
		pageScrollListener = listener;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			break;
		case MotionEvent.ACTION_UP:
			// Positive when the finger moved left. With a slop of 16, down at 300 and up at 250
			// gives dx 50 and reports (true, false). A 10-pixel move reports (false, false).
			float dx = downX - ev.getX();
			if (pageScrollListener != null) {
				pageScrollListener.onPageScrolled(dx > touchSlop, dx < -touchSlop);
			}
			break;
		}
		return super.dispatchTouchEvent(ev);
	}
}
