/*
 * Dialog button listener that closes the dialog first and then calls MainActivity.startDownload,
 * for any button it is attached to.
 */
package com.ralledex.client.act.activitys;

import android.content.DialogInterface;

final class MainActivityUpdateListener implements DialogInterface.OnClickListener {

	final MainActivity mainActivity;

	MainActivityUpdateListener( MainActivity model ) {
		this.mainActivity = model;
	}

	@Override
	public final void onClick( DialogInterface dialog, int whichButton ) {
		dialog.dismiss();
		mainActivity.startDownload();
	}

}
