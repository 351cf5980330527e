/*
 * Manages one SQLite database named SetTv, at schema version 2, through a single shared helper
 * instance. Table schemas come from the DatabaseColumn subclasses: operateTable instantiates each
 * one by reflection and runs either its create statement or a given prefix plus its table name.
 * Each data method opens the database into the shared db field on first use. closeDb clears that
 * field, so the next call reopens the database.
 */
package com.renmetix.settv.DataBase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.renmetix.settv.DataBase.dbcolumn.DatabaseColumn;

public class DBHelper extends SQLiteOpenHelper {
    private static DBHelper mdbHelper;
    private static final String TAG = "DBHelper";
    private static final String DB_NAME = "SetTv";
    private static final int DB_VERSION = 2;
    private SQLiteDatabase db;

    /**
     * Every call after the first returns the same helper, and the context passed on those later
     * calls is ignored.
     */
    public static DBHelper getInstance(Context context) {
        if (mdbHelper == null) {
            mdbHelper = new DBHelper(context);
        }
        return mdbHelper;
    }

    private DBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    private DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    //Create database table
    @Override
    public void onCreate(SQLiteDatabase database) {
        // Keeps the database the framework hands in, so later data calls reuse it instead of
        // opening it again.
        db = database;
        operateTable(database, "");
    }

    //Upgrade database table
    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // On a real version change, every table listed by DatabaseColumn is dropped and then
        // recreated, so any existing rows are lost.
        if (oldVersion == newVersion) return;
        operateTable(database, "DROP TABLE IF EXISTS ");
        onCreate(database);
    }

    public void operateTable(SQLiteDatabase sqLiteDatabase, String sql) {
        // loop all DatabaseColumn in DatabaseColumn.java
        Class<DatabaseColumn> ClsArray[] = DatabaseColumn.getSubClasses();
        for (int i = 0; i < ClsArray.length; i++) {
            try {
                DatabaseColumn database = ClsArray[i].newInstance();
                // An empty or null prefix means create; otherwise the prefix is joined to the
                // table name, for example "DROP TABLE IF EXISTS " + "VideoInfo".
                if ("".equals(sql) || sql == null) {
                    sqLiteDatabase.execSQL(database.getTableCreateor());
                } else {
                    sqLiteDatabase.execSQL(sql + database.getTableName());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public long insert(String table, ContentValues value) {
        // Opening here can run onCreate or onUpgrade first, and both of those also assign db.
        if (db == null) db = getWritableDatabase();
        return db.insert(table, null, value);
    }

    public int delete(String table, int _id) {
        if (db == null) db = getWritableDatabase();
        String whereClause = "_id=?";
        String[] whereArgs = {String.valueOf(_id)};
        return db.delete(table, whereClause, whereArgs);
    }

    public int delete(String table, String whereClause) {
        if (db == null) db = getWritableDatabase();
        // With no args, the where clause must hold its values inline; a null where clause deletes
        // every row.
        String[] whereArgs = null;
        return db.delete(table, whereClause, whereArgs);
    }


    public void deleteALL(String table) {
        if (db == null) db = getWritableDatabase();
        String sql = "delete from " + table;
        db.execSQL(sql);
    }

    public Boolean dropTable(String table) {
        if (db == null) db = getWritableDatabase();
        String sql = "DROP TABLE IF EXISTS " + table;
        try {
            db.execSQL(sql);
            return true;
        } catch (Exception E) {
            return false;
        }
    }


    public int update(String table, ContentValues value, String where, String[] args) {
        if (db == null) db = getWritableDatabase();
        return db.update(table, value, where, args);
    }

    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs) {
        // If nothing has opened db yet, this stores a readable handle, and later write methods
        // reuse it because they only open when db is null.
        if (db == null) db = getReadableDatabase();
        return db.query(table, columns, selection, selectionArgs, null, null, null);
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        if (db == null) db = getReadableDatabase();
        return db.rawQuery(sql, selectionArgs);
    }

    public void ExecSQL(String sql) {
        if (db == null) db = getWritableDatabase();
        db.execSQL(sql);
    }

    public void closeDb() {
        if (db != null) {
            db.close();
            // Resetting the field lets the next data call reopen the database.
            db = null;
        }
    }
}
