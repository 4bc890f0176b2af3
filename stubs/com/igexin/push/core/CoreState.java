// Stand-in: replaces a missing part of the push SDK (com.igexin); own code, from its callers.
package com.igexin.push.core;

import com.igexin.push.protocol.message.PushRequest;
import com.igexin.push.util.timer.BaseTask;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.ConcurrentHashMap;

/** The core's process-wide state (what RuntimeStore loads and saves, and the session's). */
public final class CoreState {
	public static String packageName, clientId, alias, runtimeId, primaryId, uniqueId, versionTag, version,
			encodedTimestamp, timestampFilePath, aliasFilePath, deviceId, extraInfo, sessionId, cipherKey;
	public static long timestamp, syncTimeH, syncTimeI, syncTimeJ, syncTimeK, syncTimeS, syncTimeT, syncTimeN,
			syncTimeO, syncTimeR;
	public static boolean active, enabled;
	public static int count;
	public static final Map<String, PushRequest> cdnAckTasks = new ConcurrentHashMap<>();
	public static final Map<String, Timer> pushTimers = new ConcurrentHashMap<>();
	public static BaseTask deviceIdTask;

	public static void setTimestamp(long t) { timestamp = t; }

	/** Back to a fresh process's values (a start of the core loads the rest from the database). */
	static void reset() throws IllegalAccessException {
		for (Field f : CoreState.class.getDeclaredFields()) {
			int m = f.getModifiers();
			if (!Modifier.isStatic(m)) continue;
			if (Modifier.isFinal(m)) ((Map<?, ?>) f.get(null)).clear();
			else if (f.getType() == long.class) f.setLong(null, 0);
			else if (f.getType() == int.class) f.setInt(null, 0);
			else if (f.getType() == boolean.class) f.setBoolean(null, false);
			else f.set(null, null);
		}
	}
}
