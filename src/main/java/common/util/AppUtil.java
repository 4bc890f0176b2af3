/*
 * Static helpers. Two null-or-empty checks: one for character sequences, one for JSON objects that
 * have no keys. Two version lookups through PackageManager, which answer "" or 0 when the package
 * is not found.
 */
package common.util;

import android.content.Context;
import android.content.pm.PackageManager;

import org.json.JSONObject;

public final class AppUtil {

	public static boolean isEmpty(CharSequence str) {
		return str == null || str.length() == 0;
	}

	public static boolean isEmpty(JSONObject json) {
		return json == null || json.length() == 0;
	}

	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/**
	 * Takes any package name, so it also reads the version code of other installed apps.
	 */
	public static int getVersionCode(Context context, String packageName) {
		try {
			return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}
}
