// Stand-in: replaces a missing part of the push SDK (com.igexin); own code, from its callers.
package com.igexin.push.config;

import android.content.Context;
import android.content.SharedPreferences;

/** Keeps SdkConfig in the preference file "pushsdk_config". */
public final class ConfigManager {
	private static final ConfigManager INSTANCE = new ConfigManager();
	private Context context;

	public static ConfigManager getInstance() { return INSTANCE; }

	public void load(Context c) {
		context = c;
		SdkConfig.blockEndTime = prefs().getLong("blockEndTime", 0);
	}

	public void save() {
		if (context != null) prefs().edit().putLong("blockEndTime", SdkConfig.blockEndTime).commit();
	}

	private SharedPreferences prefs() {
		return context.getSharedPreferences("pushsdk_config", Context.MODE_PRIVATE);
	}
}
