/*
 * Closes the category screen when its close control is tapped, returning to the previous activity.
 */
package com.ralledex.client.act.activitys.cert;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
	CloseClickListener(CertApplyCategoryActivity act) {
		activity = act;
	}

	final CertApplyCategoryActivity activity;


	@Override
	public final void onClick(View v) {
		activity.finish();
	}

}
