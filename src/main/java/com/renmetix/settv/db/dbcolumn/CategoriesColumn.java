/*
 * Describes the categories table for the database layer: its name, its content URI under the app's
 * provider authority, and a map from each column name to its SQL type and constraints, which the
 * DatabaseColumn overrides return.
 */
package com.renmetix.settv.db.dbcolumn;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class CategoriesColumn extends DatabaseColumn {
	public static final String TABLE_NAME = "CategoriesInfo";

	public static final Uri CONTENT_URI = Uri.parse("content://com.renmetix.settv.provider/"
			+ TABLE_NAME);

	private final static Map<String, String> mColumnMap = new HashMap<String, String>();

	public final static String id = "id";

	public final static String name = "name";

	public final static String color = "color";

	static {
		// _id is the key SQLite generates; the category's own id is a separate column without a
		// unique constraint, so repeated ids are stored as separate rows.
		mColumnMap.put("_id", "integer primary key autoincrement");
		mColumnMap.put(id, "integer not null");
		mColumnMap.put(name, "text not null");
		mColumnMap.put(color, "text not null");
	}

	@Override
	protected Map<String, String> getTableMap() {
		return mColumnMap;
	}

	@Override
	public Uri getTableContent() {
		return CONTENT_URI;
	}

	@Override
	public String getTableName() {
		return TABLE_NAME;
	}
}
