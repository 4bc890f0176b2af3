// Stand-in: replaces a missing part of the push SDK (com.igexin); own code, from its callers.
package com.igexin.push.util.timer;

import java.util.Timer;

/** Runs execute() once, delay ms after schedule(). */
public abstract class DelayedTask extends BaseTask {
	private static final Timer TIMER = new Timer("push-timer", true);
	private final long delay;
	private final byte type;

	public DelayedTask(long delay, byte type) {
		this.delay = delay;
		this.type = type;
	}

	public int getType() { return type; }

	public void schedule() { TIMER.schedule(this, delay); }

	@Override
	public final void run() { execute(); }

	protected abstract void execute();
}
