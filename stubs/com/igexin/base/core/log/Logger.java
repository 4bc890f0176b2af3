// Stand-in: replaces a missing part of the push SDK (com.igexin); own code, from its callers.
package com.igexin.base.core.log;

public final class Logger {
	public static void log(String s) { android.util.Log.d("PushCore", s); }
}
