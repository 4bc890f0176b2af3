/*
 * Pulling the scroll view down submits a type-2 UserInfoLoader, whose result reaches
 * MyCenterHandler as code 275 or 274.
 */
package com.ralledex.client.act.cert;

import android.widget.ScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class PullRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
	final MyCenterFragment fragment;

	PullRefreshListener(MyCenterFragment myCenterFragment) {
		fragment=myCenterFragment;
	}

	@Override
	public final void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
		fragment.executor.submit(new UserInfoLoader(fragment,2));
	}
}
