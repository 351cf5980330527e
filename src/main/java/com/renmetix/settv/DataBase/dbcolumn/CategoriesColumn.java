/*
 * Describes the CategoriesInfo table for the content provider: its content URI, its column names
 * and a column-to-type map that DatabaseColumn turns into a CREATE TABLE statement.
 */
package com.renmetix.settv.DataBase.dbcolumn;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class CategoriesColumn extends DatabaseColumn {

    public static final String TABLE_NAME = "CategoriesInfo";

    public static final Uri CONTENT_URI = Uri.parse("content://" + DatabaseColumn.AUTHORITY
            + "/" + TABLE_NAME);

    public static final String id = "id";
    public static final String name = "name";
    public static final String color = "color";

    /**
     * Maps each column name to its SQL type and constraints; _ID is the autoincrement row key,
     * while id is a separate integer that every row must supply.
     */
    private static final Map<String, String> mColumnMap = new HashMap<String, String>();
    static {
        mColumnMap.put(_ID, "integer primary key autoincrement");
        mColumnMap.put(id, "integer not null");
        mColumnMap.put(name, "text not null");
        mColumnMap.put(color, "text not null");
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
