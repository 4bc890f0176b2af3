/*
 * Queued by RuntimeStore.setSyncTimeO after a change; writes the current CoreState.syncTimeO as
 * decimal text to row 12 for load.
 */
package com.igexin.push.core.state;

import com.igexin.push.core.CoreState;
import com.igexin.push.db.DbTask;

final class SaveSyncTimeOTask extends DbTask {

    final RuntimeStore owner;

    SaveSyncTimeOTask(RuntimeStore owner) {
        super();

        this.owner = owner;
    }

    @Override
    public final void execute() {
        RuntimeStore.writeString(db, 12, String.valueOf(CoreState.syncTimeO));
    }
}
