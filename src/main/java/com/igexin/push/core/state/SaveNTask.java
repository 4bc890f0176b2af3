package com.igexin.push.core.state;

import com.igexin.push.core.CoreState;
import com.igexin.push.db.DbTask;

/**
 * Task which saved N.
 */
final class SaveNTask extends DbTask {

    final RuntimeStore owner;

    SaveNTask(RuntimeStore owner) {
        super();

        this.owner = owner;
    }

    @Override
    public final void execute() {
        RuntimeStore.getInstance();
        RuntimeStore.writeString(db, 11, String.valueOf(CoreState.syncTimeN));
    }

}
