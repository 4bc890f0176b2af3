/*
 * Queued by RuntimeStore.setSyncTimeT after a change; writes the current CoreState.syncTimeT as
 * decimal text to row 10 for load.
 */
package com.igexin.push.core.state;

import com.igexin.push.core.CoreState;
import com.igexin.push.db.DbTask;

final class SaveSyncTimeTTask extends DbTask {

    final RuntimeStore owner;

    SaveSyncTimeTTask(RuntimeStore owner) {
        super();

        this.owner = owner;
    }

    @Override
    public final void execute() {
        RuntimeStore.writeString(db, 10, String.valueOf(CoreState.syncTimeT));
    }
}
