package com.igexin.push.core.state;

import com.igexin.push.core.CoreState;
import com.igexin.push.db.DbTask;

final class SaveJTask extends DbTask {

    final RuntimeStore owner;

    SaveJTask(RuntimeStore owner) {
        super();

        this.owner = owner;
    }

    @Override
    public final void execute() {
        RuntimeStore.getInstance();
        RuntimeStore.writeString(db, 7, String.valueOf(CoreState.syncTimeJ));
    }
}
