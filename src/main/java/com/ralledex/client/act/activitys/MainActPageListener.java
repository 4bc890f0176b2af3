/*
 * Forwards each page selection in MainAct's ViewPager to the static MainAct.selectPage, which
 * receives only the position. Scroll and scroll-state callbacks do nothing.
 */
package com.ralledex.client.act.activitys;

import android.support.v4.view.ViewPager;

/**
 * MainAct 页面切换监听
 *
 */
final class MainActPageListener implements ViewPager.OnPageChangeListener {

	final MainAct mainAct;

	MainActPageListener( MainAct model ) {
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
