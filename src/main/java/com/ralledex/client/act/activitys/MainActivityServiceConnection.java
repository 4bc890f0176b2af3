/*
 * When the bound service connects, its binder is cast to LocalBinder, stored in updateHelper and
 * started. The cast requires the service to return a LocalBinder. Disconnection leaves
 * updateHelper as it was.
 */
package com.ralledex.client.act.activitys;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.ralledex.client.act.LocalBinder;

final class MainActivityServiceConnection implements ServiceConnection {

	final MainActivity mainActivity;

	MainActivityServiceConnection( MainActivity model ) {
		this.mainActivity = model;
	}

	@Override
	public final void onServiceConnected( ComponentName name, IBinder service ) {
		this.mainActivity.updateHelper = (LocalBinder) service;
		this.mainActivity.updateHelper.start();
	}

	@Override
	public final void onServiceDisconnected( ComponentName name ) {
	}
}
