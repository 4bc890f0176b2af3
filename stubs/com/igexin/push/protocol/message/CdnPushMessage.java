// Stand-in: replaces a missing part of the push SDK (com.igexin); own code, from its callers.
package com.igexin.push.protocol.message;

public final class CdnPushMessage {
	public Object content;
}
