// Stand-in: replaces a missing part of the push SDK (com.igexin); own code, from its callers.
package com.igexin.sdk;

import android.content.Context;
import com.igexin.push.core.CoreManager;

/** The push manager the app calls. */
public final class PushManager {
	private static final PushManager INSTANCE = new PushManager();

	public static PushManager getInstance() { return INSTANCE; }

	/** Starts the push core (once; later calls do nothing while it runs). */
	public void initialize(Context context) { CoreManager.getInstance().start(context); }
}
