// Stand-in: replaces a missing part of the push SDK (com.igexin); own code, from its callers.
package com.igexin.push.core;

public enum ConnectionEvent { CONNECTED, LOGGED_IN, HEARTBEAT_OK, DISCONNECTED }
