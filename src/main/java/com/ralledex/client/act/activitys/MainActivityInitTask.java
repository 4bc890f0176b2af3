/*
 * Fetches the server's app version in the background and, only when one comes back, posts message
 * 2 to mainActivity.handler.
 */
package com.ralledex.client.act.activitys;

final class MainActivityInitTask implements Runnable {

	final MainActivity mainActivity;

	MainActivityInitTask( MainActivity model ) {
		this.mainActivity = model;
	}

	@Override
	public final void run() {
		mainActivity.versionInfo = mainActivity.presenter.checkAppVersion();//获取服务器端的版本号
		if ( mainActivity.versionInfo != null ) {
			mainActivity.handler.sendEmptyMessage( 2 );
		}
	}

}
