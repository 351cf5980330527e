/*
 * Keeps the current playback session as one VideoInfo row through the shared DBHelper. insertSQL
 * empties the table and then stores the session ID and expiry as strings. querySQL reads them
 * back, and Clear empties the table.
 */
package com.renmetix.settv.DataBase.biz;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.renmetix.settv.DataBase.DBHelper;
import com.belrenor.vdapi.model.CheckRightsItem;

/**
 * @category 播放影片信息
 */
public class VideoDB {
    private DBHelper dbHelper;

    public VideoDB(Context context) {
        dbHelper = DBHelper.getInstance(context);
    }

    //insert Data to VideoInfo
    public void insertSQL(CheckRightsItem item) {
        // Clearing the table first keeps at most one session row.
        dbHelper.deleteALL("VideoInfo");
        ContentValues values = new ContentValues();
        values.put("sessionID", String.valueOf(item.getSession_id()));
        values.put("expiresIn", String.valueOf(item.getExpires_in()));
        dbHelper.insert("VideoInfo", values);
    }

    public Cursor querySQL() {
        return dbHelper.rawQuery("select sessionID,expiresIn from VideoInfo", null);
    }

    public void Clear() {
        dbHelper.deleteALL("VideoInfo");
    }

    /**
     * Closes the shared connection for every caller of DBHelper, not just this object.
     */
    public void dbClose() {
        dbHelper.closeDb();
    }
}
