package com.ralledex.client.act.activitys;

import android.view.View;

final class LoginRegBandModeOneListener implements View.OnClickListener{

	final LoginRegBandAct loginRegBandAct;

	LoginRegBandModeOneListener( LoginRegBandAct model ) {
		this.loginRegBandAct = model;

	}
	@Override
	public final void onClick(View v) {
		LoginRegBandAct.selectedTab = 1;
		LoginRegBandAct.updateTabs(this.loginRegBandAct);
	}

}
