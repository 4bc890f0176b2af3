package com.igexin.push.core.state;

import com.igexin.push.core.CoreState;
import com.igexin.push.db.DbTask;

final class SaveSTask extends DbTask {

    final RuntimeStore owner;

    SaveSTask(RuntimeStore owner) {
        super();

        this.owner = owner;
    }

    @Override
    public final void execute() {
        RuntimeStore.getInstance();
        RuntimeStore.writeString(db, 9, String.valueOf(CoreState.syncTimeS));
    }
}
