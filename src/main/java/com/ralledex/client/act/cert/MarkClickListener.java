/*
 * Sign-in click handler: once a user is loaded, submits a type-3 UserInfoLoader to sign in.
 */
package com.ralledex.client.act.cert;

import android.view.View;

final class MarkClickListener implements View.OnClickListener {
	final MyCenterFragment fragment;

	MarkClickListener(MyCenterFragment myCenterFragment) {
		fragment=myCenterFragment;
	}

	@Override
	public final void onClick(View v) {
		// 今天未签到时提交签到
		if(MyCenterFragment.currentUser != null){
			// Already signed in today: only a console line is printed, and no request is sent.
			if(MyCenterFragment.currentUser.getTodaySign())
			System.out.println("bgysztj");
			else
			{
				fragment.executor.submit(new UserInfoLoader(fragment,3));
			}
			
		}
	}
}
