// Stand-in: replaces a missing part of the push SDK (com.igexin); own code, from its callers.
package com.igexin.push.core.state;

import android.database.sqlite.SQLiteDatabase;

public interface StateSyncer {
	void load(SQLiteDatabase db);

	void save(SQLiteDatabase db);
}
