// Stand-in: replaces a missing part of the push SDK (com.igexin); own code, from its callers.
package com.igexin.push.protocol.message;

import com.igexin.push.util.timer.BaseTask;

/** A request to the server (sent by ConnectionManager.send). */
public final class PushRequest {
	public int command, id;
	public Object content;
	public String sender;
	public BaseTask timeoutTask;
}
