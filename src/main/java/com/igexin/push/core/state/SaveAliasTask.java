/*
 * Background task queued by RuntimeStore.setAlias that stores CoreState.alias in row 2 as given.
 * When the alias file is missing or holds 5 characters or fewer, it also writes the alias there as
 * UTF-8, so RuntimeStore.load can recover it. A file already holding a longer alias is left as it
 * is.
 */
package com.igexin.push.core.state;

import com.igexin.push.core.CoreState;
import com.igexin.push.db.DbTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * alias update task.
 */
final class SaveAliasTask extends DbTask {

    final RuntimeStore owner;

    SaveAliasTask(RuntimeStore owner) {
        super();

        this.owner = owner;
    }

    @Override
    public final void execute() {
        RuntimeStore.writeString(db, 2, CoreState.alias);

        // The length rule here matches the one load applies, so a file that load would accept is
        // never replaced.
        String readFile = owner.readAliasFile();
        if (readFile == null || readFile.length() <= 5) {
            //write
            OutputStream output = null;
            try {
                String filePath = CoreState.aliasFilePath;
                File file = new File(filePath);
                if (!file.exists()) {
                    file.createNewFile();
                }

                // The stream opens, and truncates the file, even when alias is null, which leaves
                // the file empty.
                output = new FileOutputStream(filePath);
                //write
                if (CoreState.alias != null) {
                    output.write(CoreState.alias.getBytes("utf-8"));
                }
            } catch (Exception e) {
            } finally {
                try {
                    if (output != null) {
                        output.close();
                    }
                } catch (Exception e) {
                }
            }
        }
    }
}
