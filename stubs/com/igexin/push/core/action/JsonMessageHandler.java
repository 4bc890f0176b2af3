// Stand-in: replaces a missing part of the push SDK (com.igexin); own code, from its callers.
package com.igexin.push.core.action;

import org.json.JSONObject;

/** Handles a ServerMessage; ActionManager picks the handler by the JSON's "action". */
public abstract class JsonMessageHandler {
	public abstract boolean handle(Object msg, JSONObject json);
}
