/*
 * Background job that calls the user API and posts a result code to the fragment's handler, with
 * loadType choosing the action: 1 fetches user info on first entry, 2 fetches it again on
 * pull-to-refresh, and 3 signs in. Results are written to the fragment's apiResult field and the
 * static currentUser, which the handler then reads on the UI thread.
 */
package com.ralledex.client.act.cert;

import com.ralledex.client.act.data.User;

final class UserInfoLoader implements Runnable {
	final MyCenterFragment fragment;
	private int loadType; // 1--load 2--pullToRefresh 3--sign

	UserInfoLoader(MyCenterFragment myCenterFragment,int type) {
		fragment=myCenterFragment;
		loadType = type;
	}

	@Override
	public final void run() {
		// 首次进入时加载
		if (loadType == 1) {
			fragment.apiResult = fragment.userApi.getUserInfo();
			if (fragment.apiResult != null && fragment.apiResult.status == 1) {
				MyCenterFragment.currentUser = (User) fragment.apiResult.data;
				MyCenterFragment.postMessage(fragment, 1);
			}
		}
		// 下拉刷新时加载
		if (loadType == 2) {
			fragment.apiResult = fragment.userApi.getUserInfo();
			if (fragment.apiResult != null && fragment.apiResult.status == 1) {
				MyCenterFragment.currentUser = (User) fragment.apiResult.data;
				MyCenterFragment.postMessage(fragment, 275);
			} else {
				// Only the refresh path reports failure, so the pull indicator can be closed; a
				// failed first load or sign-in posts nothing.
				MyCenterFragment.postMessage(fragment, 274);
			}
		}
		// 签到
		if (loadType == 3) {
			fragment.apiResult = fragment.userApi.signIn();
			if (fragment.apiResult != null && fragment.apiResult.status == 1) {
				User u = (User) fragment.apiResult.data;
				// Sign-in copies just the count and the today flag into the existing currentUser,
				// which must already be loaded.
				MyCenterFragment.currentUser.setSignInNumber(u.getSignInNumber());
				MyCenterFragment.currentUser.setTodaySign(u.getTodaySign());
				MyCenterFragment.postMessage(fragment, 2);
			}
		}
	}
}
