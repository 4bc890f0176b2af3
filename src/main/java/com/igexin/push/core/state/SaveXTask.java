package com.igexin.push.core.state;

import com.igexin.push.core.CoreState;
import com.igexin.push.db.DbTask;

/**
 * Saving X Task.
 */
final class SaveXTask extends DbTask {

    final RuntimeStore owner;

    SaveXTask(RuntimeStore owner) {
        super();

        this.owner = owner;
    }

    @Override
    public final void execute() {
        RuntimeStore.getInstance();
        RuntimeStore.writeString(db, 18, String.valueOf(CoreState.count));
    }
}
