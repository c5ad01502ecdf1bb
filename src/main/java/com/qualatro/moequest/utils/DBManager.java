package com.qualatro.moequest.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's saved lists in SQLite: one table a list, each row one text in the column "string".
 */
public class DBManager {

    /**
     * The table argument of every method is put into SQL as it stands, so it must be one of these
     * names.
     */
    public static final String cardrecords = "cardrecords";

    public static final String randomrecords = "randomrecords";

    public static final String grouprecords = "grouprecords";

    public static final String dbgrouplist = "dbgrouplist";

    public static final String dbnamelist = "dbnamelist";

    public static final String wheellist = "wheellist";

    /**
     * onCreate makes one table for each name here, and it runs only when the database file is
     * first created.
     */
    private static final String[] TABLES = {cardrecords, randomrecords, grouprecords, dbgrouplist, dbnamelist, wheellist};

    private static final String DB_NAME = "chouqian.db";

    private static DBHelper helper;

    private static Context helperContext;

    /**
     * Synchronized so two threads cannot each build a helper at the same moment.
     */
    private static synchronized SQLiteDatabase getDb(Context context) {
        // One helper for the application (a new application, as in each test run, opens its own).
        if (helper == null || helperContext != context.getApplicationContext()) {
            helperContext = context.getApplicationContext();
            helper = new DBHelper(helperContext);
        }
        // The first call opens the file on the calling thread and runs onCreate if the file is
        // new.
        return helper.getWritableDatabase();
    }

    public static void insert(Context context, String value, String table) {
        ContentValues values = new ContentValues();
        values.put("string", value);
        // A null value is stored as SQL NULL.
        getDb(context).insert(table, null, values);
    }

    /** Every row of the table that holds exactly this text. */
    public static List<String> query(Context context, String value, String table) {
        // value must not be null, since a selection argument cannot bind null. Sorting by _id
        // returns matches in insertion order.
        return read(getDb(context).query(table, new String[]{"string"}, "string = ?", new String[]{value},
                null, null, "_id"));
    }

    public static List<String> queryAll(Context context, String table) {
        return read(getCursor(context, table));
    }

    /** The table's rows in the order they were added, with the columns _id and string. */
    public static Cursor getCursor(Context context, String table) {
        return getDb(context).query(table, new String[]{"_id", "string"}, null, null, null, null, "_id");
    }

    /**
     * Removes the row at the given position of the table as it stands now: the cursor, which a screen
     * may have opened before earlier removals, is requeried first.
     */
    public static void remove(Context context, Cursor cursor, int position, String table) {
        // Nothing is removed when requery fails or the position is past the last row.
        if (cursor.requery() && cursor.moveToPosition(position)) {
            // The row is deleted by its _id, not its text, so only one of several equal entries
            // goes.
            long id = cursor.getLong(cursor.getColumnIndex("_id"));
            getDb(context).delete(table, "_id = ?", new String[]{String.valueOf(id)});
        }
    }

    public static void removeAll(Context context, String table) {
        // Every row goes but the table stays. With AUTOINCREMENT, new ids keep rising past the
        // deleted ones.
        getDb(context).delete(table, null, null);
    }

    private static List<String> read(Cursor cursor) {
        List<String> list = new ArrayList<String>();
        int column = cursor.getColumnIndex("string");
        while (cursor.moveToNext()) {
            list.add(cursor.getString(column));
        }
        // The cursor is closed here, so callers get only the list.
        cursor.close();
        return list;
    }

    private static class DBHelper extends SQLiteOpenHelper {

        DBHelper(Context context) {
            // Version 1: onUpgrade runs only once this number is raised.
            super(context, DB_NAME, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            for (String table : TABLES) {
                // AUTOINCREMENT never reuses a deleted id, so _id order is the order rows were
                // added.
                db.execSQL("CREATE TABLE " + table + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, string TEXT)");
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
