// Stand-in: replaces a missing part of the push SDK (com.igexin); own code, from its callers.
package com.igexin.push.db;

import android.database.sqlite.SQLiteDatabase;
import com.igexin.base.core.task.Task;

/** Work on the core's database; TaskManager fills in db and runs it on its worker. */
public abstract class DbTask extends Task {
	protected SQLiteDatabase db;

	public void setDb(SQLiteDatabase db) { this.db = db; }

	@Override
	public void execute() {
	}
}
