/*
 * Describes the video session table the same way CategoriesColumn does: table name, provider
 * content URI, and a column map giving each column's SQL type, with sessionID stored as text and
 * expiresIn as an integer.
 */
package com.renmetix.settv.db.dbcolumn;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class VideoColumn extends DatabaseColumn {

	public static final String TABLE_NAME = "VideoInfo";
	
	public static final Uri CONTENT_URI = Uri.parse("content://com.renmetix.settv.provider/"
			+ TABLE_NAME);

	private final static Map<String, String> mColumnMap = new HashMap<String, String>();
	
	public final static String SessionID = "sessionID";
	
	public final static String ExpiresIn = "expiresIn";
	
	static {
		// With AUTOINCREMENT SQLite never reuses an _id, so each replacement of the session row
		// gets a larger _id than the one before.
		mColumnMap.put("_id", "integer primary key autoincrement");
		mColumnMap.put(SessionID, "text not null");
		mColumnMap.put(ExpiresIn, "integer not null");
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
