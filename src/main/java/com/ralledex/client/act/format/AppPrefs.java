package com.ralledex.client.act.format;

import android.content.Context;
import android.content.SharedPreferences;

/** What the app keeps between starts, in the preference files its screens also read directly. */
public final class AppPrefs {

	private static SharedPreferences prefs(Context context, String name) {
		return context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	/** 1 until the guide has been shown, then 2. */
	public static int getFirstLaunchFlag(Context context) {
		return prefs(context, "first").getInt("isfirst", 1);
	}

	public static boolean isRememberLogin(Context context) {
		return prefs(context, "login").getBoolean("remember", false);
	}

	public static String getLoginName(Context context) {
		return prefs(context, "login").getString("name", "");
	}

	public static void saveLogin(Context context, String name, String password, boolean remember) {
		prefs(context, "login").edit().putString("name", name).putString("password", password)
				.putBoolean("remember", remember).commit();
	}

	public static String getTicket(Context context) {
		return prefs(context, "login").getString("ticket", "");
	}

	public static void saveTicket(Context context, String ticket) {
		prefs(context, "login").edit().putString("ticket", ticket).commit();
	}

	/** "1" when the app checks for a new version at start, "0" when not. */
	public static String getUpdateStatus(Context context) {
		return prefs(context, "update").getString("status", "1");
	}

	public static void saveUpdateStatus(Context context, String status) {
		prefs(context, "update").edit().putString("status", status).commit();
	}

	public static void savePushSetting(Context context, String on) {
		prefs(context, "push").edit().putString("on", on).commit();
	}

	public static String getPhone(Context context) {
		return prefs(context, "userinfo").getString("phone", "");
	}
}
