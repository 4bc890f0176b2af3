package com.ralledex.client.act;

import android.app.Application;

public class AppInstance extends Application {
	/** the push client id, sent to the server as the device token */
	public static String deviceToken = "";
	/** unread messages of the logged-in user */
	public static String unreadMsgCount = "0";
}
