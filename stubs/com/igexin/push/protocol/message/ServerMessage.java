// Stand-in: replaces a missing part of the push SDK (com.igexin); own code, from its callers.
package com.igexin.push.protocol.message;

/** A message from the server: JSON text (dispatched by its "action") plus an optional byte[] payload. */
public final class ServerMessage {
	public String json;
	public Object payload;
}
