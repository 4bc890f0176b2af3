/*
 * Register-tab click: sets the static selectedTab to 1, which the submit listener treats as
 * register-then-bind, then redraws the tabs.
 */
package com.ralledex.client.act.activitys;

import android.view.View;

final class LoginRegBandRegisterTabListener implements View.OnClickListener{

	final LoginRegBandAct loginRegBandAct;

	LoginRegBandRegisterTabListener( LoginRegBandAct model ) {
		this.loginRegBandAct = model;

	}
	@Override
	public final void onClick(View v) {
		LoginRegBandAct.selectedTab = 1;
		LoginRegBandAct.updateTabs(this.loginRegBandAct);
	}

}
