package com.renmetix.settv.DataBase.biz;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.renmetix.settv.DataBase.DBHelper;
import com.renmetix.settv.DataBase.dbcolumn.MemberColumn;

/**
 * @category 會員資料: the member's token row and profile row
 */
public class MemberDB {
    private static final String TOKEN = "token";
    private static final String INFO = "info";
    private DBHelper dbHelper;

    public MemberDB(Context context) {
        dbHelper = DBHelper.getInstance(context);
    }

    public void insertTokenSQL(String value) {
        insert(TOKEN, value);
    }

    public void insertUserInfoSQL(String value) {
        insert(INFO, value);
    }

    private void insert(String kind, String value) {
        ContentValues values = new ContentValues();
        values.put(MemberColumn.Kind, kind);
        values.put(MemberColumn.Value, value);
        dbHelper.insert(MemberColumn.TABLE_NAME, values);
    }

    /**
     * Replaces the value of the rows of that kind ("token" or "info").
     */
    public void Update(String kind, String value) {
        ContentValues values = new ContentValues();
        values.put(MemberColumn.Value, value);
        dbHelper.update(MemberColumn.TABLE_NAME, values, MemberColumn.Kind + "=?", new String[]{kind});
    }

    /**
     * Column 0 is the kind, column 1 the value. The caller owns the returned cursor and must close
     * it.
     */
    public Cursor querySQL() {
        return dbHelper.rawQuery("select " + MemberColumn.Kind + "," + MemberColumn.Value + " from " + MemberColumn.TABLE_NAME, null);
    }

    public void Clear() {
        dbHelper.deleteALL(MemberColumn.TABLE_NAME);
    }
}
