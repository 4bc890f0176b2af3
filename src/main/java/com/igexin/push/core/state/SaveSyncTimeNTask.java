/*
 * Queued by RuntimeStore.setSyncTimeN after a change; writes the current CoreState.syncTimeN as
 * decimal text to row 11 for load.
 */
package com.igexin.push.core.state;

import com.igexin.push.core.CoreState;
import com.igexin.push.db.DbTask;

/**
 * Saves sync time N.
 */
final class SaveSyncTimeNTask extends DbTask {

    final RuntimeStore owner;

    SaveSyncTimeNTask(RuntimeStore owner) {
        super();

        this.owner = owner;
    }

    @Override
    public final void execute() {
        RuntimeStore.writeString(db, 11, String.valueOf(CoreState.syncTimeN));
    }

}
