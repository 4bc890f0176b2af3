/*
 * Queued by RuntimeStore.setPrimaryId; writes CoreState.primaryId, which that setter only assigns
 * non-null values, to row 13 when the task runs.
 */
package com.igexin.push.core.state;

import com.igexin.push.core.CoreState;
import com.igexin.push.db.DbTask;

/**
 * saving primary ID Task.
 */
final class SavePrimaryTask extends DbTask {

    final RuntimeStore owner;

    SavePrimaryTask(RuntimeStore owner) {
        super();

        this.owner = owner;
    }

    @Override
    public final void execute() {
        RuntimeStore.writeString(db, 13, CoreState.primaryId);
    }
}
