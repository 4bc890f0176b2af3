/*
 * Mirrors push runtime values, held as static fields on CoreState, into rows of the runtime table,
 * each value under a fixed integer id. load reads every row into CoreState in id order. It then
 * fills gaps from the encrypted timestamp file or the alias file, or by generating a unique id and
 * a runtime id, and writes any filled value straight back. Each setter changes CoreState on the
 * caller's thread and, when it returns true, has queued a DbTask that later writes the field as it
 * stands when the task runs. save writes a fixed batch of rows at once and is what flush's
 * PersistAllTask runs.
 */
package com.igexin.push.core.state;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.igexin.base.core.crypto.BytesCipher;
import com.igexin.base.core.task.TaskManager;
import com.igexin.base.util.IdUtils;
import com.igexin.push.config.LogTags;
import com.igexin.push.core.CoreState;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * Runtime get/setters.
 * All writes run asynchronously through {@link TaskManager} as {@link com.igexin.push.db.DbTask}s.
 */
public final class RuntimeStore implements StateSyncer {
    /**
     * Handed out by getCache; no method in this class reads or writes it.
     */
    private Map cache = new HashMap();

    private static final String logTag = LogTags.TAG;

    private static RuntimeStore instance;

    private RuntimeStore() {
    }

    /**
     * Creates the single instance on first call, with no locking.
     */
    public static RuntimeStore getInstance() {
        if (instance == null) {
            instance = new RuntimeStore();
        }
        return instance;
    }

    /**
     * save as blob.
     */
    static void writeBlob(final SQLiteDatabase db, final int k, byte[] v) {
        // db.replace inserts the row or replaces one whose key conflicts. Blobs are used for ids 1
        // and 14, the two rows load reads with getBlob and decrypts.
        ContentValues values = new ContentValues();
        values.put("id", k);
        values.put("value", v);
        db.replace("runtime", null, values);
    }

    /**
     * save as plaintext.
     */
    static void writeString(final SQLiteDatabase db, final int k, String v) {
        // Most callers pass String.valueOf results, so a null field is stored as the text "null",
        // which load turns back into null, 0 or a default.
        ContentValues values = new ContentValues();
        values.put("id", k);
        values.put("value", v);
        db.replace("runtime", null, values);
    }

    /**
     * read the timestamp from the timestamp file.
     */
    private static long readTimestampFile() {
        // Returns 0 when the file is missing, or when reading, decrypting or parsing fails. load
        // treats 0 as no timestamp found.
        long t = 0;
        String tmp;
        long timestamp;
        String[] str;
        InputStream inputStream = null;
        ByteArrayOutputStream bos = null;
        File f = new File(CoreState.timestampFilePath);
        if (f.exists()) {
            try {
                // The whole file is gathered in 1024-byte chunks first, because decrypt takes the
                // complete byte array.
                byte[] buffer = new byte[1024];
                inputStream = new FileInputStream(CoreState.timestampFilePath);
                bos = new ByteArrayOutputStream();
                int len;
                while ((len = inputStream.read(buffer)) != -1) {
                    bos.write(buffer, 0, len);
                }
                byte[] buf = bos.toByteArray();

                //read
                byte[] encryt = BytesCipher.decrypt(buf, CoreState.cipherKey);
                tmp = new String(encryt);
                // skip the "v01" header and the device id written before the timestamp
                if (tmp.indexOf("null") >= 0) {
                    // A null deviceId concatenates as "v01null", seven characters, which is what
                    // this branch drops.
                    tmp = tmp.substring(7);
                } else {
                    tmp = tmp.substring(20);
                }

                if (tmp != null) {
                    // The split happens at the first pipe only, so extraInfo may contain pipes.
                    // For example, "12345|a|b" yields str[0] = "12345" and timestamp 12345.
                    str = tmp.split("\\|", 2);
                    timestamp = Long.parseLong(str[0]);
                    if (timestamp != 0) {
                        t = timestamp;
                    }
                }
            } catch (Exception e) {
            } finally {
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (Exception e) {
                }

                try {
                    if (bos != null) {
                        bos.close();
                    }
                } catch (Exception e) {
                }
            }
        }
        return t;
    }

    /**
     * read the alias from the alias file.
     */
    static String readAliasFile() {
        // Returns the file contents decoded as UTF-8, or null when the file is missing or reading
        // fails.
        InputStream input = null;
        ByteArrayOutputStream bos = null;
        File f = new File(CoreState.aliasFilePath);
        String msg = null;
        if (f.exists()) {
            try {
                byte[] buffer = new byte[1024];
                input = new FileInputStream(CoreState.aliasFilePath);
                bos = new ByteArrayOutputStream();
                int len;
                while ((len = input.read(buffer)) != -1) {
                    bos.write(buffer, 0, len);
                }
                byte[] buf = bos.toByteArray();

                msg = new String(buf, "utf-8");
            } catch (Exception e) {
            } finally {
                try {
                    input.close();
                } catch (Exception e) {
                }

                try {
                    if (null != bos) {
                        bos.close();
                    }
                } catch (Exception e) {
                }
            }
        }

        return msg;
    }

    /**
     * load all.
     */
    @Override
    public final void load(SQLiteDatabase db) {
        Cursor cs = null;

        try {
            // Each row sets at most one CoreState field, and ids outside 1 to 18 fall to default
            // and are ignored.
            cs = db.rawQuery("select id, value from runtime order by id", null);
            if (cs != null) {
                while (cs.moveToNext()) {
                    int k = cs.getInt(0);
                    String s = null;
                    byte[] b = null;
                    // Ids 1 and 14 are written encrypted as blobs by writeBlob; every other id is
                    // written as text, so the column must be read to match.
                    if (k == 1 || k == 14) {
                        b = cs.getBlob(1);
                    } else {
                        s = cs.getString(1);
                    }
                    // This per-row try means a bad row, such as unparseable number text, is
                    // skipped without stopping the remaining rows.
                    try {
                    switch (k) {
                        case 1:
                            long timestamp;
                            // Decrypted text "null" becomes timestamp 0. On a parse failure the
                            // timestamp is zeroed and encodedTimestamp is left untouched, so the
                            // file fallback after the loop still runs.
                            String tmp = new String(BytesCipher.decrypt(b, CoreState.cipherKey));
                            try {
                                if (tmp.equals("null")) {
                                    timestamp = 0;
                                } else {
                                    timestamp = Long.parseLong(tmp);
                                }
                                CoreState.encodedTimestamp = IdUtils.encode(String.valueOf(timestamp));
                                CoreState.setTimestamp(timestamp);
                            } catch (NumberFormatException e) {
                                CoreState.timestamp = 0;
                            }
                            break;
                        case 2:
                            if (s.equals("null")) {
                                s = null;
                            }
                            CoreState.alias = s;
                            break;
                        case 3:
                            if (s.equals("null")) {
                                s = null;
                            }
                            CoreState.runtimeId = s;
                            break;
                        case 4:
                            // Unlike the other flags, a stored "null" makes active true.
                            CoreState.active = s.equals("null") ? true : Boolean.parseBoolean(s);
                            break;
                        case 5:
                            // For the sync times, "null" reads as 0; any other text must parse as
                            // a long, or the row is skipped by the catch.
                            CoreState.syncTimeH = s.equals("null") ? 0 : Long.parseLong(s);
                            break;
                        case 6:
                            CoreState.syncTimeI = s.equals("null") ? 0 : Long.parseLong(s);
                            break;
                        case 7:
                            CoreState.syncTimeJ = s.equals("null") ? 0 : Long.parseLong(s);
                            break;
                        case 8:
                            CoreState.syncTimeK = s.equals("null") ? 0 : Long.parseLong(s);
                            break;
                        case 9:
                            CoreState.syncTimeS = s.equals("null") ? 0 : Long.parseLong(s);
                            break;
                        case 10:
                            CoreState.syncTimeT = s.equals("null") ? 0 : Long.parseLong(s);
                            break;
                        case 11:
                            CoreState.syncTimeN = s.equals("null") ? 0 : Long.parseLong(s);
                            break;
                        case 12:
                            CoreState.syncTimeO = s.equals("null") ? 0 : Long.parseLong(s);
                            break;
                        case 13:
                            if (s.equals("null")) {
                                s = null;
                            }
                            CoreState.primaryId = s;
                            break;
                        case 14:
                            // There is no "null" check here; an empty or "null" id is replaced by
                            // the regeneration step after the loop.
                            CoreState.uniqueId = new String(BytesCipher.decrypt(b, CoreState.cipherKey));
                            break;
                        case 15:
                            // A stored "null" leaves enabled at its current in-memory value
                            // instead of resetting it.
                            if (!s.equals("null")) {
                                CoreState.enabled = Boolean.parseBoolean(s);
                            }
                            break;
                        case 16:
                            CoreState.syncTimeR = s.equals("null") ? 0 : Long.parseLong(s);
                            break;
                        case 17:
                            if (s.equals("null")) {
                                s = null;
                            }
                            CoreState.versionTag = s;
                            break;
                        case 18:
                            // As with the sync times, "null" reads as 0 and non-numeric text skips
                            // the row.
                            CoreState.count = s.equals("null") ? 0 : Integer.parseInt(s);
                            break;
                        default:
                            break;
                    }
                    } catch (Exception e) {
                    }
                }
            }
        } catch (Exception e) {
        } finally {
            if (cs != null)
                cs.close();
        }
        //timestamp
        if (CoreState.timestamp == 0) {
            long timeStamp = readTimestampFile();
            if (timeStamp != 0) {
                CoreState.encodedTimestamp = IdUtils.encode(String.valueOf(timeStamp));
                CoreState.setTimestamp(timeStamp);
                writeBlob(db, 1, BytesCipher.encrypt(String.valueOf(timeStamp).getBytes(), CoreState.cipherKey));
            }
        }

        // A unique id is generated and saved only when row 14 was absent, empty or "null"; after
        // that the stored value is reused.
        if (CoreState.uniqueId == null || "".equals(CoreState.uniqueId) || "null".equals(CoreState.uniqueId)) {
            CoreState.uniqueId = IdUtils.generateId();
            writeBlob(db, 14, BytesCipher.encrypt(CoreState.uniqueId.getBytes(), CoreState.cipherKey));
        }

        String readFile = readAliasFile();
        // The alias file is used only when the database held no alias, and contents of 5
        // characters or fewer are ignored. SaveAliasTask applies the same length rule before
        // writing the file.
        if (CoreState.alias == null && readFile != null && readFile.length() > 5) {
            CoreState.alias = readFile;
            RuntimeStore.writeString(db, 2, String.valueOf(CoreState.alias));
        }
        if (CoreState.runtimeId == null) {
            String ver = CoreState.version;
            if (ver == null) {
                ver = "V" + randomDigits();
            }
            // The result has the form "A-" + version + "-" + millis; with no version, for example,
            // "A-V482913005718264-1000".
            CoreState.runtimeId = "A-" + ver + "-" + System.currentTimeMillis();
            RuntimeStore.writeString(db, 3, String.valueOf(CoreState.runtimeId));
        }
    }

    /**
     * The generator is seeded from the current time, so two calls in the same millisecond return
     * the same 15 digits.
     */
    private static String randomDigits() {
        StringBuilder sb = new StringBuilder();
        Random rand = new Random(System.currentTimeMillis());
        for (int k = 0; k < 15; ++k) {
            sb.append(rand.nextInt(10));
        }
        return sb.toString();
    }


    /**
     * set count async.
     */
    public final boolean setCount(int count) {
        // There is no change check: this returns true and queues a write on every call. The task
        // reads CoreState.count when it runs, so two quick calls both write the latest value.
        CoreState.count = count;
        // saving plaintext
        TaskManager.getInstance().submit(new SaveCountTask(this), false, true);
        return true;
    }

    public final boolean setTimestamp(long timestamp) {
        // The queued task rewrites both row 1 and the timestamp file; the method returns true
        // unconditionally.
        CoreState.setTimestamp(timestamp);
        TaskManager.getInstance().submit(new SaveTimestampTask(this), false, true);
        return true;
    }

    public final boolean setAlias(String alias) {
        // Every call queues SaveAliasTask, which also writes the alias file when the file lacks a
        // usable alias.
        CoreState.alias = alias;
        TaskManager.getInstance().submit(new SaveAliasTask(this), false, true);
        return true;
    }

    public final boolean setEnabled(boolean enabled) {
        // Returns false and queues nothing when the value is unchanged.
        if (CoreState.enabled != enabled) {
            CoreState.enabled = enabled;
            TaskManager.getInstance().submit(new SaveEnabledTask(this), false, true);
            return true;
        }
        return false;
    }

    /**
     * save all now.
     */
    public final void flush() {
        // The queued PersistAllTask calls save on the task thread and then rewrites the timestamp
        // file.
        TaskManager.getInstance().submit(new PersistAllTask(this), false, true);
    }

    @Override
    public final void save(SQLiteDatabase db) {
        // This batch covers the timestamp (encrypted), active, the runtime id and eight sync
        // times. Alias, primary id, unique id, enabled, sync time R, version tag and count are
        // left to their own tasks or to load.
        writeBlob(db, 1, BytesCipher.encrypt(String.valueOf(CoreState.timestamp).getBytes(), CoreState.cipherKey));

        writeString(db, 4, String.valueOf(CoreState.active));

        writeString(db, 8, String.valueOf(CoreState.syncTimeK));
        writeString(db, 7, String.valueOf(CoreState.syncTimeJ));
        writeString(db, 6, String.valueOf(CoreState.syncTimeI));
        writeString(db, 9, String.valueOf(CoreState.syncTimeS));
        writeString(db, 10, String.valueOf(CoreState.syncTimeT));
        writeString(db, 5, String.valueOf(CoreState.syncTimeH));

        writeString(db, 3, String.valueOf(CoreState.runtimeId));

        writeString(db, 11, String.valueOf(CoreState.syncTimeN));
        writeString(db, 12, String.valueOf(CoreState.syncTimeO));

    }

    /**
     * Modify the sync time S.
     * Sync when different.
     */
    public final boolean setSyncTimeS(long syncTime) {
        // The write is queued only on change; the return value tells whether a task was submitted.
        if (CoreState.syncTimeS != syncTime) {
            CoreState.syncTimeS = syncTime;
            TaskManager.getInstance().submit(new SaveSyncTimeSTask(this), false, true);
            return true;
        }
        return false;
    }

    /**
     * Modify the sync time N.
     * Sync when different.
     */
    public final boolean setSyncTimeN(long syncTime) {
        // Same rule as setSyncTimeS: the row is written only on change.
        if (CoreState.syncTimeN != syncTime) {
            CoreState.syncTimeN = syncTime;
            TaskManager.getInstance().submit(new SaveSyncTimeNTask(this), false, true);
            return true;
        }
        return false;
    }

    /**
     * Modify the sync time O.
     * Sync when different.
     */
    public final boolean setSyncTimeO(long syncTime) {
        // Same rule as setSyncTimeS: the row is written only on change.
        if (CoreState.syncTimeO != syncTime) {
            CoreState.syncTimeO = syncTime;
            TaskManager.getInstance().submit(new SaveSyncTimeOTask(this), false, true);
            return true;
        }
        return false;
    }

    /**
     * Modify the sync time T.
     * Sync when different.
     */
    public final boolean setSyncTimeT(long syncTime) {
        // Same rule as setSyncTimeS: the row is written only on change.
        if (CoreState.syncTimeT != syncTime) {
            CoreState.syncTimeT = syncTime;
            TaskManager.getInstance().submit(new SaveSyncTimeTTask(this), false, true);
            return true;
        }
        return false;
    }

    /**
     * Modify the sync time J.
     * Sync when different.
     */
    public final boolean setSyncTimeJ(long syncTime) {
        // Same rule as setSyncTimeS: the row is written only on change.
        if (CoreState.syncTimeJ != syncTime) {
            CoreState.syncTimeJ = syncTime;
            TaskManager.getInstance().submit(new SaveSyncTimeJTask(this), false, true);
            return true;
        }
        return false;
    }

    /**
     * Modify the sync time R.
     * Sync when different.
     */
    public final boolean setSyncTimeR(long syncTime) {
        // Sync time R is written only through this setter, since save does not include row 16.
        if (CoreState.syncTimeR != syncTime) {
            CoreState.syncTimeR = syncTime;
            TaskManager.getInstance().submit(new SaveSyncTimeRTask(this), false, true);
            return true;
        }
        return false;
    }

    /**
     * update primary ID.
     */
    public final boolean setPrimaryId(String primaryId) {
        // A null id is rejected without clearing the stored one, and an equal id queues nothing.
        if (primaryId == null || primaryId.equals(CoreState.primaryId)) {
            return false;
        } else {
            CoreState.primaryId = primaryId;
            TaskManager.getInstance().submit(new SavePrimaryTask(this), false, true);
            return true;
        }
    }

    /**
     * version tag
     */
    public final boolean setVersionTag(String versionTag) {
        // TextUtils.equals treats two nulls as equal, so null over null queues nothing. Null over
        // a value queues a write that stores the text "null".
        if (!TextUtils.equals(CoreState.versionTag, versionTag)) {
            CoreState.versionTag = versionTag;
            TaskManager.getInstance().submit(new SaveVersionTask(this), false, true);
            return true;
        }
        return false;
    }

    /**
     * Get cache map.
     */
    public final Map getCache() {
        // Returns the field itself rather than a copy, so callers share and mutate one map.
        return cache;
    }


}
