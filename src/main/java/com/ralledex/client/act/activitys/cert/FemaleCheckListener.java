package com.ralledex.client.act.activitys.cert;

import android.widget.CompoundButton;

final class FemaleCheckListener implements CompoundButton.OnCheckedChangeListener {

	final CertAddInfoAct activity;

	FemaleCheckListener(CertAddInfoAct certaddinfoact) {
		activity = certaddinfoact;
	}

	@Override
	public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
		if (flag)
			activity.gender = 0;
	}
}
