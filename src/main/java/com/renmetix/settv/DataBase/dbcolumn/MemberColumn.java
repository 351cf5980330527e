/*
 * Describes the member table: its name, its content URI and, through getTableMap, the SQL type of
 * each column. The DatabaseColumn base reads these through the overrides.
 */
package com.renmetix.settv.DataBase.dbcolumn;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/**
 * The member rows: kind is "token" or "info", value the encrypted JSON of that kind.
 */
public class MemberColumn extends DatabaseColumn {

    public static final String TABLE_NAME = "MemberInfo";

    public static final Uri CONTENT_URI = Uri.parse("content://" + DatabaseColumn.AUTHORITY
            + "/" + TABLE_NAME);

    public static final String Kind = "kind";
    public static final String Value = "value";

    private static final Map<String, String> mColumnMap = new HashMap<String, String>();
    static {
        // _ID is an autoincrement key. kind and value are both not null, so a row saved with a
        // null value breaks the constraint.
        mColumnMap.put(_ID, "integer primary key autoincrement");
        mColumnMap.put(Kind, "text not null");
        mColumnMap.put(Value, "text not null");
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
