package com.ralledex.client.act.activitys;

import android.content.DialogInterface;

final class MainActivityExitDialogListener implements DialogInterface.OnClickListener {

	final MainActivity mainActivity;

	MainActivityExitDialogListener( MainActivity model ) {
		this.mainActivity = model;
	}

	@Override
	public final void onClick( DialogInterface dialog, int whichButton ) {
		dialog.dismiss();
		mainActivity.startDownload();
	}

}
