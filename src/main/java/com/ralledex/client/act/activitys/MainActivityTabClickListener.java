/*
 * Tab click listener with a fixed page index; a click jumps MainActivity's ViewPager straight to
 * that page without the scroll animation.
 */
package com.ralledex.client.act.activitys;

import android.view.View;

final class MainActivityTabClickListener implements View.OnClickListener {

	final MainActivity mainActivity;
	private int tabIndex;

	public MainActivityTabClickListener( MainActivity model, int ti ) {
		this.mainActivity = model;
		this.tabIndex = ti;
	}

	public final void onClick( View view ) {
		mainActivity.viewPager.setCurrentItem( this.tabIndex, false );
	}

}
