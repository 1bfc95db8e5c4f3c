/*
 * Stores and reads search-history strings in the recordsdaijinjuan table through
 * RecordDaiJinJuanSQLiteHelper. Every method except querySimlarRecord closes its database before
 * returning, so the shared recordsDb field holds no open connection between those calls.
 * addRecords relies on isHasRecord to keep names unique and to drop empty input.
 */
package com.next.mesh.search;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class RecordsDaijinjuanDao {
    private static final String TABLE_NAME = "recordsdaijinjuan";
    SQLiteDatabase recordsDb;
    RecordDaiJinJuanSQLiteHelper recordHelper;

    public RecordsDaijinjuanDao(Context context) {
        recordHelper = new RecordDaiJinJuanSQLiteHelper(context);
    }

    public void addRecords(String records) {
        // Example: adding "mesh" twice stores one row, and adding "" stores none.
        if (!isHasRecord(records)){
            recordsDb = recordHelper.getReadableDatabase();
            ContentValues values = new ContentValues();
            values.put("name", records);
            recordsDb.insert(TABLE_NAME, null, values);
            recordsDb.close();
        }
    }

    public boolean isHasRecord(String records) {
        // Empty input starts out as found, so callers treat it as already stored. Otherwise the
        // loop compares every row's name exactly, case included.
        boolean hasRecord = "".equals(records) || TextUtils.isEmpty(records);
        recordsDb = recordHelper.getReadableDatabase();
        Cursor cursor = recordsDb.query(TABLE_NAME, null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            String name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
            if (records.equals(name)){
                hasRecord = true;
            }
        }
        recordsDb.close();
        cursor.close();
        return hasRecord;
    }
    public List<String> getRecordsList() {
        List<String> recordsStringList = new ArrayList<>();
        recordsDb = recordHelper.getReadableDatabase();
        // No ordering is requested, so rows come back in whatever order SQLite returns them.
        Cursor cursor = recordsDb.query(TABLE_NAME, null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            String name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
            recordsStringList.add(name);
        }
        recordsDb.close();
        cursor.close();
        return recordsStringList;
    }
    public List<String> querySimlarRecord(String tempName) {
        String sql = "select * from recordsdaijinjuan where name like ? order by name ";
        List<String> recordsList = new ArrayList<>();
        SQLiteDatabase db = recordHelper.getReadableDatabase();
        // The term is wrapped in %, so "ab" matches "xaby", and an empty term becomes %% and
        // matches every row. Results are sorted by name in ascending order.
        Cursor cu = db.rawQuery(sql, new String[]{"%" + tempName + "%"});
        while (cu.moveToNext()) {
            String name = cu.getString(cu.getColumnIndexOrThrow("name"));
            recordsList.add(name);
        }
        cu.close();
        return recordsList;
    }
    public void deleteAllRecords(){
        recordsDb = recordHelper.getWritableDatabase();
        recordsDb.execSQL("delete from recordsdaijinjuan");
        recordsDb.close();
    }
}
