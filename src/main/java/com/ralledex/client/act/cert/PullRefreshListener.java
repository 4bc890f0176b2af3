package com.ralledex.client.act.cert;

import com.handmark.pulltorefresh.library.l;

final class PullRefreshListener implements l {
	final MyCenterFragment fragment;

	PullRefreshListener(MyCenterFragment myCenterFragment) {
		fragment=myCenterFragment;
	}

	@Override
	public final void a() {
		fragment.executor.submit(new UserInfoLoader(fragment,2));
	}
}
