/*
 * Keeps the current session id and its expiry in the video table through DBHelper. insertSQL
 * deletes every row before writing the given session, so afterwards that record is the only row.
 * Clear empties the table without writing, and querySQL reads both values back as a Cursor.
 */
package com.renmetix.settv.db.biz;

import android.content.Context;
import android.database.Cursor;

import com.renmetix.settv.dao.Category.CheckRightsData;
import com.renmetix.settv.db.DBHelper;
import com.renmetix.settv.db.dbcolumn.VideoColumn;

public class VideoDB {
	private DBHelper dbHelper;
	
	public VideoDB(Context mContext){
		dbHelper = DBHelper.getInstance(mContext);
	}
	public void Clear() {
		this.dbHelper.deleteALL(VideoColumn.TABLE_NAME);
	}
	public void dbClose(){
		this.dbHelper.closeDb();
	}

	/**
	 * 添加 
	 * @param data
	 */
	public void insertSQL(CheckRightsData data){
		dbHelper.deleteALL(VideoColumn.TABLE_NAME);
		  String nSQL="insert into "+VideoColumn.TABLE_NAME+"("
		  		+VideoColumn.SessionID+","
		  		+VideoColumn.ExpiresIn+")" +
		  		" values('" +escape(data.getSession_id())+ "','"+
		  		escape(data.getExpires_in())+ "')";
		  
		  dbHelper.ExecSQL(nSQL);
	}

	/**
	 * 查询
	 */
	public Cursor querySQL(){
		String selectQuery = "SELECT "+
				VideoColumn.SessionID+ ","+
				VideoColumn.ExpiresIn+
				" FROM " + VideoColumn.TABLE_NAME;
		
		return dbHelper.rawQuery(selectQuery, null);
	}

	// Doubles single quotes so a value can be placed inside an SQL string literal
	private static String escape(Object value){
		return String.valueOf(value).replace("'", "''");
	}
	
}
