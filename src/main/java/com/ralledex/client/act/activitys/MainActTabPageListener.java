/*
 * Tab page listener for MainAct: each selected position goes straight to the static
 * MainAct.selectPage. Scroll progress and scroll-state changes are ignored.
 */
package com.ralledex.client.act.activitys;

import android.support.v4.view.ViewPager;

/**
 * MainAct 标签页切换监听
 *
 */
final class MainActTabPageListener implements ViewPager.OnPageChangeListener {

	final MainAct mainAct;

	MainActTabPageListener( MainAct model ) {
		this.mainAct = model;
	}

	@Override
	public final void onPageSelected( int position ) {
		MainAct.selectPage( position );
	}

	@Override
	public final void onPageScrolled( int position, float positionOffset, int positionOffsetPixels ) {
	}

	@Override
	public final void onPageScrollStateChanged( int state ) {
	}

}
