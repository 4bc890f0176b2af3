// Stand-in: replaces a missing part of the push SDK (com.igexin); own code, from its callers.
package com.igexin.sdk;

import android.content.Context;
import com.igexin.push.core.CoreManager;

/** The push manager the app calls. */
public final class c_2 {
	private static final c_2 INSTANCE = new c_2();

	public static c_2 a() { return INSTANCE; }

	/** Starts the push core (once; later calls do nothing while it runs). */
	public void a(Context context) { CoreManager.getInstance().start(context); }
}
