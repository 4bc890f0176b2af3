// Stand-in: replaces a missing part of the push SDK (com.igexin); own code, from its callers.
package com.igexin.push.core;

import com.igexin.base.core.log.Logger;

/** Tracks the connection's last event and the time of the last heartbeat answer. */
public final class ConnectionStateMachine {
	private static final ConnectionStateMachine INSTANCE = new ConnectionStateMachine();
	public volatile ConnectionEvent state = ConnectionEvent.DISCONNECTED;
	public volatile long lastHeartbeat;

	public static ConnectionStateMachine getInstance() { return INSTANCE; }

	public void onEvent(ConnectionEvent e) {
		state = e;
		if (e == ConnectionEvent.HEARTBEAT_OK) lastHeartbeat = System.currentTimeMillis();
		Logger.log("connection|" + e);
	}
}
