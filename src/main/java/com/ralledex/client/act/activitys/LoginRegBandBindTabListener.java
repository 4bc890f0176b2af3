/*
 * Bind-tab click: sets the static selectedTab to 2, which the submit listener treats as binding an
 * existing account, then redraws the tabs.
 */
package com.ralledex.client.act.activitys;

import android.view.View;

final class LoginRegBandBindTabListener implements View.OnClickListener{

	final LoginRegBandAct loginRegBandAct;

	LoginRegBandBindTabListener( LoginRegBandAct model ) {
		this.loginRegBandAct = model;

	}
	@Override
		public final void onClick(View v) {
			LoginRegBandAct.selectedTab = 2;
			LoginRegBandAct.updateTabs(this.loginRegBandAct);
		}

	}
