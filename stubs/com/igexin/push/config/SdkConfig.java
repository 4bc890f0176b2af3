// Stand-in: replaces a missing part of the push SDK (com.igexin); own code, from its callers.
package com.igexin.push.config;

public final class SdkConfig {
	/** Until this time (ms) the server has told the client not to connect. */
	public static long blockEndTime;
}
