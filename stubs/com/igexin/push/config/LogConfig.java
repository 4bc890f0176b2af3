// Stand-in: replaces a missing part of the push SDK (com.igexin); own code, from its callers.
package com.igexin.push.config;

public final class LogConfig {
	public static final String TAG = "PushCore";
}
