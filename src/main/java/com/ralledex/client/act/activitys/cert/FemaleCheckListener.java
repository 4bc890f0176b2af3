/*
 * Sets the shared gender to 0 when the female button becomes checked; unchecking changes nothing,
 * since the male listener sets the new value.
 */
package com.ralledex.client.act.activitys.cert;

import android.widget.CompoundButton;

final class FemaleCheckListener implements CompoundButton.OnCheckedChangeListener {

	final CertAddInfoAct activity;

	FemaleCheckListener(CertAddInfoAct act) {
		activity = act;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked)
			activity.gender = 0;
	}
}
