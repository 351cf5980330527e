/*
 * Describes the VideoInfo table, which holds a session ID as text and an integer expiry beside the
 * _ID key, so that DatabaseColumn can build its CREATE TABLE statement.
 */
package com.renmetix.settv.DataBase.dbcolumn;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class VideoColumn extends DatabaseColumn {

    public static final String TABLE_NAME = "VideoInfo";

    public static final Uri CONTENT_URI = Uri.parse("content://" + DatabaseColumn.AUTHORITY
            + "/" + TABLE_NAME);
    public static final String SessionID = "sessionID";
    public static final String ExpiresIn = "expiresIn";

    /**
     * Both data columns are not null, so every insert must supply sessionID and expiresIn.
     */
    private static final Map<String, String> mColumnMap = new HashMap<String, String>();
    static {
        mColumnMap.put(_ID, "integer primary key autoincrement");
        mColumnMap.put(SessionID, "text not null");
        mColumnMap.put(ExpiresIn, "integer not null");
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    @Override
    protected Map<String, String> getTableMap() {
        return mColumnMap;
    }

    @Override
    public Uri getTableContent() {
        return CONTENT_URI;
    }
}
