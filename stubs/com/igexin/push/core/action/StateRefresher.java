// Stand-in: replaces a missing part of the push SDK (com.igexin); own code, from its callers.
package com.igexin.push.core.action;

/** Keeps one ScheduledTask pending: ActionManager.refreshState() again in 30 s. */
public final class StateRefresher {
	private static final StateRefresher INSTANCE = new StateRefresher();
	private ScheduledTask pending;

	public static StateRefresher getInstance() { return INSTANCE; }

	public synchronized void schedule() {
		cancel();
		pending = new ScheduledTask(this);
		pending.schedule();
	}

	public synchronized void cancel() {
		if (pending != null) pending.cancel();
		pending = null;
	}
}
