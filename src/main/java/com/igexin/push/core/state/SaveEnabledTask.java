/*
 * Queued by RuntimeStore.setEnabled; writes CoreState.enabled as "true" or "false" text to row 15,
 * using the value current when it runs.
 */
package com.igexin.push.core.state;

import com.igexin.push.core.CoreState;
import com.igexin.push.db.DbTask;

/**
 * Enabled task.
 */
final class SaveEnabledTask extends DbTask {

    final RuntimeStore owner;

    SaveEnabledTask(RuntimeStore owner) {
        super();

        this.owner = owner;
    }

    @Override
    public final void execute() {
        RuntimeStore.writeString(db, 15, String.valueOf(CoreState.enabled));
    }
}
