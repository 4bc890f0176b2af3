// Stand-in: replaces a missing part of the push SDK (com.igexin); own code, from its callers.
package com.igexin.base.core.task;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.igexin.base.core.log.Logger;
import com.igexin.push.db.DbTask;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingDeque;

/** One worker thread that runs DbTasks on the core's database (pushsdk.db, table runtime). */
public final class TaskManager {
	private static final TaskManager INSTANCE = new TaskManager();
	private final LinkedBlockingDeque<FutureTask<?>> queue = new LinkedBlockingDeque<>();
	private static final FutureTask<?> STOP = new FutureTask<>(() -> null);
	private Thread worker;
	private volatile SQLiteDatabase db;

	public static TaskManager getInstance() { return INSTANCE; }

	public synchronized void open(Context context) {
		if (worker != null) return;
		SQLiteOpenHelper helper = new SQLiteOpenHelper(context, "pushsdk.db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("create table if not exists runtime (id integer primary key, value)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int from, int to) {
			}
		};
		worker = new Thread(() -> {
			db = helper.getWritableDatabase();
			try {
				for (FutureTask<?> t; (t = queue.take()) != STOP; ) t.run();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			} finally {
				helper.close();
			}
		}, "push-db");
		worker.setDaemon(true);
		worker.start();
	}

	/**
	 * Queues the task (urgent: ahead of the queued ones); async false waits until it has run.
	 * Tasks submitted while the core is stopped run after the next open.
	 */
	public void submit(DbTask task, boolean urgent, boolean async) {
		FutureTask<Object> f = new FutureTask<>(() -> {
			try {
				task.setDb(db);
				task.execute();
			} catch (RuntimeException e) {
				Logger.log("dbtask|" + task.getClass().getSimpleName() + "|" + e);
			}
		}, null);
		if (urgent) queue.addFirst(f); else queue.addLast(f);
		if (!async) {
			try {
				f.get(30, java.util.concurrent.TimeUnit.SECONDS);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/** Runs what is queued, then closes the database. */
	public void close() throws InterruptedException {
		Thread w;
		synchronized (this) {
			w = worker;
			worker = null;
		}
		if (w == null) return;
		queue.addLast(STOP);
		w.join(10000);
	}
}
