/*
 * Queued by RuntimeStore.setSyncTimeR after a change; this is the only shown writer of row 16,
 * since save skips it.
 */
package com.igexin.push.core.state;

import com.igexin.push.core.CoreState;
import com.igexin.push.db.DbTask;

/**
 * Saves sync time R.
 */
final class SaveSyncTimeRTask extends DbTask {

    final RuntimeStore owner;

    SaveSyncTimeRTask(RuntimeStore owner) {
        super();

        this.owner = owner;
    }

    @Override
    public final void execute() {
        RuntimeStore.writeString(db, 16, String.valueOf(CoreState.syncTimeR));
    }

}
