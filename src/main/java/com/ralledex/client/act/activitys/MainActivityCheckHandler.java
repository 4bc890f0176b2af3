/*
 * Compares the server version code fetched for MainActivity with the installed app's version code,
 * and shows the update dialog when the server's is larger.
 */
package com.ralledex.client.act.activitys;

import android.os.Handler;
import android.os.Message;

import common.util.AppUtil;

final class MainActivityCheckHandler extends Handler {

	final MainActivity mainActivity;

	MainActivityCheckHandler( MainActivity model ) {
		this.mainActivity = model;
	}

	/**
	 * App是否需要更新
	 */
	public void handleMessage( Message msg ) {
		AppUtil.getVersionName( mainActivity.appContext );
		String v = mainActivity.versionInfo.getVerCode();//获取服务器版本信息
		int currentVerison = AppUtil.getVersionCode( mainActivity.appContext, "com.ralledex.client.act");//获取本地版本信息
		// The server value is a string. An empty one skips the check; otherwise it is parsed as an
		// int, so "12" against an installed 11 opens the dialog.
		if (!AppUtil.isEmpty( v ) && Integer.parseInt( v ) > currentVerison ) {
			MainActivity.showUpdateDialog( mainActivity );
		}
	}

}
