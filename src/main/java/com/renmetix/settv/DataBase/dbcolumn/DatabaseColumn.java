/*
 * Base class for table descriptions. Each subclass supplies a table name, a content URI and a
 * column map, and getTableCreateor joins that map into SQL. getSubClasses loads the listed class
 * names by reflection so callers can go through every table, skipping any name that fails to load.
 */
package com.renmetix.settv.DataBase.dbcolumn;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Map;

public abstract class DatabaseColumn {

    public static final String DATABASE_NAME  = "SetTv.DataBase";

    public static final String AUTHORITY = "com.renmetix.settv.provider";

    public static final String _ID = "_id";
    public static final String _COUNT = "_count";

    public abstract String getTableName();
    public abstract Uri getTableContent();
    protected abstract Map<String, String> getTableMap();

    public String getTableCreateor() {
        return getTableCreator(getTableName(), getTableMap());
    }

    /**
     * Fully qualified names that getSubClasses reads; a table class is returned there only if it
     * is listed here.
     */
    public static final String[] SUBCLASSES = {
            "com.renmetix.settv.DataBase.dbcolumn.CategoriesColumn",
            "com.renmetix.settv.DataBase.dbcolumn.RequestCacheColumn",
            "com.renmetix.settv.DataBase.dbcolumn.ImageCacheColumn",
            "com.renmetix.settv.DataBase.dbcolumn.VideoColumn",
            "com.renmetix.settv.DataBase.dbcolumn.MemberColumn",
    };

    public static final Class<DatabaseColumn>[] getSubClasses() {
        ArrayList<Class> mList = new ArrayList<>();
        for(int i = 0; i < SUBCLASSES.length; i++) {
            try {
                mList.add(Class.forName(SUBCLASSES[i]));
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }

        // A name whose class cannot be found is only logged, so the returned array can be shorter
        // than SUBCLASSES.
        return mList.toArray(new Class[0]);
    }

    /**
     * Builds "CREATE TABLE name( col attr,col attr)". For example, a map holding only _id gives
     * "CREATE TABLE T( _id integer primary key autoincrement)". Columns appear in the map's key
     * iteration order.
     */
    private static final String getTableCreator(String tableName, Map<String, String> columnMap) {
        String[] columnNames = columnMap.keySet().toArray(new String[0]);
        StringBuilder builder = new StringBuilder();
        builder.append("CREATE TABLE ").append(tableName).append("( ");
        int size = columnNames.length;
        for (int idx = 0; idx < size; idx++) {
            String columnName = columnNames[idx];
            String columnAttr = columnMap.get(columnName);

            builder.append(columnName).append(" ").append(columnAttr);
            // Puts a comma between entries only, never after the last one.
            if (idx < size - 1) {
                builder.append(",");
            }
        }

        builder.append(")");

        return builder.toString();
    }
}
