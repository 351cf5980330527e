/*
 * Replaces and reads the stored category list through DBHelper. insertSQL wipes the categories
 * table and then writes one row per list element, building each insert as text with quote-escaped
 * values. querySQL reads back the id, name and color of every row as a Cursor, and dbClose hands
 * closing to the helper.
 */
package com.renmetix.settv.db.biz;

import android.content.Context;
import android.database.Cursor;

import com.renmetix.settv.dao.Category.CategoriesData;
import com.renmetix.settv.db.DBHelper;
import com.renmetix.settv.db.dbcolumn.CategoriesColumn;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * S is the element type and T the list type, so any LinkedList of category data can be passed
 * without casts.
 */
public class CategoriesDB<S extends CategoriesData,T extends LinkedList<S>> {
	private DBHelper dbHelper;
	
	public CategoriesDB(Context mContext){
		dbHelper = DBHelper.getInstance(mContext);
	}
	
	public void dbClose(){
		this.dbHelper.closeDb();
	}

	/**
	 * 添加 
	 * @param categories
	 */
	public void insertSQL(T categories){
		// Deleting first makes the call a full replacement: an empty list leaves the table empty.
		dbHelper.deleteALL(CategoriesColumn.TABLE_NAME);
		Iterator<S> iter = categories.iterator();  
		CategoriesData data;
		while (iter.hasNext()) {
			data = iter.next();
		  // Each value passes through escape, so a name like O'Neil is written as 'O''Neil', and a
		  // null getter result is stored as the text null.
		  String nSQL="insert into "+CategoriesColumn.TABLE_NAME+"("+CategoriesColumn.id+","
		  		+CategoriesColumn.name+","+CategoriesColumn.color+")" +
		  		" values('" +escape(data.getId())+ "','"+
		  		escape(data.getName())+ "','"+
		  		escape(data.getColor())+ "')";
		  
		  dbHelper.ExecSQL(nSQL);
		}

		
	}

	/**
	 * 查询
	 */
	public Cursor querySQL(){
		String selectQuery = "SELECT "+
				CategoriesColumn.id+ ","+
				CategoriesColumn.name+ ","+CategoriesColumn.color+
				" FROM " + CategoriesColumn.TABLE_NAME;
		
		// No selection arguments are passed because the query has no placeholders; without ORDER
		// BY the row order is left to SQLite.
		return dbHelper.rawQuery(selectQuery, null);
	}

	// Doubles single quotes so a value can be placed inside an SQL string literal
	private static String escape(Object value){
		return String.valueOf(value).replace("'", "''");
	}
	
}
