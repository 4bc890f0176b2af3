/*
 * Pages through a fixed list of prepared views, using each view itself as its page key.
 */
package com.ralledex.client.act.adapter;

import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public final class BannerPagerAdapter extends android.support.v4.view.PagerAdapter {
	private List items;

	public BannerPagerAdapter(List list) {
		items = list;
	}

	@Override
	public final Object instantiateItem(View view, int i) {
		((ViewPager) view).addView((View) items.get(i), 0);
		return items.get(i);
	}

	@Override
	public final boolean isViewFromObject(View view, Object obj) {
		return view == obj;
	}

	@Override
	public final int getCount() {
		// A null list gives zero pages instead of failing.
		return items == null ? 0 : items.size();
	}

	@Override
	public final void destroyItem(View view, int i, Object obj) {
		((ViewPager) view).removeView((View) items.get(i));
	}
}
