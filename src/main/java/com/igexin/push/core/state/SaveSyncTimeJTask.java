/*
 * Queued by RuntimeStore.setSyncTimeJ after a change; writes the current CoreState.syncTimeJ as
 * decimal text to row 7 for load.
 */
package com.igexin.push.core.state;

import com.igexin.push.core.CoreState;
import com.igexin.push.db.DbTask;

final class SaveSyncTimeJTask extends DbTask {

    final RuntimeStore owner;

    SaveSyncTimeJTask(RuntimeStore owner) {
        super();

        this.owner = owner;
    }

    @Override
    public final void execute() {
        RuntimeStore.writeString(db, 7, String.valueOf(CoreState.syncTimeJ));
    }
}
