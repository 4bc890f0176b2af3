package com.igexin.push.core.state;

import com.igexin.push.core.CoreState;
import com.igexin.push.db.DbTask;

/**
 * Task which saved R.
 */
final class SaveRTask extends DbTask {

    final RuntimeStore owner;

    SaveRTask(RuntimeStore owner) {
        super();

        this.owner = owner;
    }

    @Override
    public final void execute() {
        RuntimeStore.getInstance();
        RuntimeStore.writeString(db, 16, String.valueOf(CoreState.syncTimeR));
    }

}
