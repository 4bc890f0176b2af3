/*
 * Queued by RuntimeStore.setVersionTag; writes the tag to row 17 through String.valueOf, so a null
 * tag is stored as "null", which load reads back as null.
 */
package com.igexin.push.core.state;

import com.igexin.push.core.CoreState;
import com.igexin.push.db.DbTask;

final class SaveVersionTask extends DbTask {

    final RuntimeStore owner;

    SaveVersionTask(RuntimeStore owner) {
        super();

        this.owner = owner;
    }

    @Override
    public final void execute() {
        RuntimeStore.writeString(db, 17, String.valueOf(CoreState.versionTag));
    }
}
