/*
 * A DelayedTask created with a 30000 ms delay that calls ActionManager.refreshState when executed.
 * Its getType returns 0.
 */
package com.igexin.push.core.action;

import com.igexin.push.util.timer.DelayedTask;

final class ScheduledTask extends DelayedTask {
    final StateRefresher refresher;

    ScheduledTask(StateRefresher refresher) {
        super(30000L, (byte) 0);
        this.refresher = refresher;
    }

    @Override
    public final int getType() {
        return 0;
    }

    @Override
    protected final void execute() {
        ActionManager.refreshState();
    }
}
