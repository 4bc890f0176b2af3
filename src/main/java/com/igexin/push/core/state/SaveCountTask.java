/*
 * Queued by RuntimeStore.setCount; stores CoreState.count as decimal text in row 18, reading the
 * value when it runs, not when it was queued.
 */
package com.igexin.push.core.state;

import com.igexin.push.core.CoreState;
import com.igexin.push.db.DbTask;

/**
 * Saves the count.
 */
final class SaveCountTask extends DbTask {

    final RuntimeStore owner;

    SaveCountTask(RuntimeStore owner) {
        super();

        this.owner = owner;
    }

    @Override
    public final void execute() {
        RuntimeStore.writeString(db, 18, String.valueOf(CoreState.count));
    }
}
