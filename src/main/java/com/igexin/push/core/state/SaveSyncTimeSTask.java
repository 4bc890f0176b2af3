/*
 * Queued by RuntimeStore.setSyncTimeS after a change; writes the current CoreState.syncTimeS as
 * decimal text to row 9 for load.
 */
package com.igexin.push.core.state;

import com.igexin.push.core.CoreState;
import com.igexin.push.db.DbTask;

final class SaveSyncTimeSTask extends DbTask {

    final RuntimeStore owner;

    SaveSyncTimeSTask(RuntimeStore owner) {
        super();

        this.owner = owner;
    }

    @Override
    public final void execute() {
        RuntimeStore.writeString(db, 9, String.valueOf(CoreState.syncTimeS));
    }
}
