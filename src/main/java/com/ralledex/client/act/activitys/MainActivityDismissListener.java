/*
 * Dialog button listener that closes the dialog and does nothing else, whichever button was
 * pressed.
 */
package com.ralledex.client.act.activitys;

import android.content.DialogInterface;

final class MainActivityDismissListener implements DialogInterface.OnClickListener {

	final MainActivity mainActivity;

	MainActivityDismissListener( MainActivity model ) {
		this.mainActivity = model;
	}

	@Override
	public final void onClick( DialogInterface dialog, int whichButton ) {
		dialog.dismiss();
	}

}
