/*
 * Keeps MainActivity's tab bar in step with its ViewPager: each selected page index goes to
 * highlightTab, and scroll events are ignored.
 */
package com.ralledex.client.act.activitys;

import android.support.v4.view.ViewPager;

final class MainActivityPageListener implements ViewPager.OnPageChangeListener {

	final MainActivity mainActivity;

	MainActivityPageListener( MainActivity model ) {
		this.mainActivity = model;
	}

	@Override
	public final void onPageSelected( int position ) {
		mainActivity.highlightTab( position );
	}

	@Override
	public final void onPageScrolled( int arg0, float arg1, int arg2 ) {
	}

	@Override
	public final void onPageScrollStateChanged( int state ) {
	}

}
