/*
 * Opens the local SQLite file that holds search history, creating one table of autoincrement ids
 * and name text on first use.
 */
package com.next.mesh.search;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class RecordDaiJinJuanSQLiteHelper extends SQLiteOpenHelper {
    /**
     * Raising this calls onUpgrade, which leaves the schema unchanged.
     */
    private static final int DB_VERSION = 1;
    private static final String DB_NAME = "search_daijinjuan.db";
    public RecordDaiJinJuanSQLiteHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        String sql="CREATE TABLE IF NOT EXISTS recordsdaijinjuan (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT);";
        db.execSQL(sql);
    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
