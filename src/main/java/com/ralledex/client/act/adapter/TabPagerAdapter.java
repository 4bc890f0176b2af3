/*
 * Serves a list of fragments to a ViewPager, one page per fragment in list order, and counts pages
 * from that list alone.
 */
package com.ralledex.client.act.adapter;

import android.support.v4.app.Fragment;

import java.util.List;

public final class TabPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
	private List fragments = null;
	private android.support.v4.app.FragmentManager fragmentManager;
	private List titles;

	public TabPagerAdapter(android.support.v4.app.FragmentManager fm, List t, List f) {
		super(fm);
		this.titles = t;
		this.fragments = f;
		fragmentManager = fm;
	}
	
	public final Fragment getItem(int position) {
		return (Fragment) fragments.get(position);
	}

	public final int getCount() {
		return fragments.size();
	}
	
	/**
	 * POSITION_NONE tells the ViewPager that every page has changed, so notifyDataSetChanged makes
	 * it drop and re-create each page.
	 */
	@Override
	public final int getItemPosition(Object object) {  
	    return POSITION_NONE;  
	}  
}
