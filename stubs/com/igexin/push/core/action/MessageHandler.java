// Stand-in: replaces a missing part of the push SDK (com.igexin); own code, from its callers.
package com.igexin.push.core.action;

import com.igexin.base.core.task.Task;

/** Handles a decoded protocol object; ActionManager picks the handler by the object's class. */
public abstract class MessageHandler {
	public abstract boolean handle(Object msg);

	public boolean handle(Task task) { return false; }
}
