/*
 * Background task queued by RuntimeStore.setTimestamp. It writes the current timestamp encrypted
 * to row 1, then to the encrypted timestamp file in the same layout PersistAllTask uses. Keeping
 * two copies lets RuntimeStore.load recover the timestamp from the file when the row is missing,
 * "null" or unparseable.
 */
package com.igexin.push.core.state;

import com.igexin.base.core.crypto.BytesCipher;
import com.igexin.push.core.CoreState;
import com.igexin.push.db.DbTask;

import java.io.File;
import java.io.FileOutputStream;

/**
 * save timestamp task.
 */
final class SaveTimestampTask extends DbTask {

    final RuntimeStore owner;

    SaveTimestampTask(RuntimeStore owner) {
        super();

        this.owner = owner;
    }

    @Override
    public final void execute() {
        RuntimeStore.writeBlob(db, 1, BytesCipher.encrypt(String.valueOf(CoreState.timestamp).getBytes(), CoreState.cipherKey));

        //write
        FileOutputStream output = null;
        try {
            String filePath = CoreState.timestampFilePath;
            File file = new File(filePath);
            if (!file.exists()) {
                file.createNewFile();
            }

            // Failures from here on are ignored after row 1 is already written, and the stream
            // replaces any earlier record in the file.
            output = new FileOutputStream(filePath);
            String tmp = "v01" + CoreState.deviceId + String.valueOf(CoreState.timestamp) + "|" + CoreState.extraInfo;
            byte[] msg = tmp.getBytes();

            byte[] encryt = BytesCipher.encrypt(msg, CoreState.cipherKey);
            output.write(encryt);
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
