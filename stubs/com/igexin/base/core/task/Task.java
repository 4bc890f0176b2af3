// Stand-in: replaces a missing part of the push SDK (com.igexin); own code, from its callers.
package com.igexin.base.core.task;

/** A unit of work of the core. */
public abstract class Task {
	public abstract void execute();
}
