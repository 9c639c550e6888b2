package com.torrozo.gotechnofree;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

//-----------------------------------------------
//-----------------------------------------------
// Save Pattern Class and DB Functions

public class DataHelper {

    private static final String TAG = Panel.class.getSimpleName();

	private static final String DATABASE_NAME = "gotablefree2.db";
	/**
	 * Raising this runs onUpgrade on existing installs. onCreate and onUpgrade must both end with
	 * the same three tables.
	 */
	private static final int DATABASE_VERSION = 3;
	private static final String TABLE_SAVED = "saved";
	private static final String TABLE_RECORDING = "recording";
	private static final String TABLE_RATING = "rating";

	
	private static final String INSERT_SAVED = "insert into " + TABLE_SAVED + "(name,pattern) " + "values (?,?)";
	private static final String INSERT_RECORDING = "insert into " + TABLE_RECORDING + "(name,recording) " + "values (?,?)";
	private static final String INSERT_RATING = "insert into " + TABLE_RATING + "(id,star) " + "values (?,?)";
	
	private Context context;
	private SQLiteStatement insertRecording;
	private SQLiteStatement insertRating;
	private SQLiteStatement insertSaved;
	private SQLiteDatabase db;

	/**
	 * This method calls openhelper to create an instance of the database with the given parameters and create statements
	 * 
	 * @param c
	 */
	public DataHelper(Context c) {	
		// create instance of database
		context = c;
		OpenHelper openHelper = new OpenHelper(this.context);
	
		// Creating or upgrading the tables happens inside this call. The database then stays open
		// until closeDb.
		db = openHelper.getWritableDatabase();
	
		// Statements are compiled once and reused. Each insert rebinds every parameter, so no
		// value carries over from an earlier call.
		insertSaved = db.compileStatement(INSERT_SAVED);
		insertRecording = db.compileStatement(INSERT_RECORDING);
		
		insertRating = db.compileStatement(INSERT_RATING);
	
	}

	private static class OpenHelper extends SQLiteOpenHelper {

		OpenHelper(Context context) {
			super(context, DATABASE_NAME, null ,DATABASE_VERSION);

		}

		@Override
		public void onCreate(SQLiteDatabase db) {
	
			// A fresh install gets the full schema here, and onUpgrade does not run for it.
			db.execSQL("CREATE TABLE "
					+ TABLE_RECORDING + "(name TEXT PRIMARY KEY, recording TEXT)");
			
			
			db.execSQL("CREATE TABLE "
					+ TABLE_SAVED + "(name TEXT PRIMARY KEY, pattern TEXT)");
			db.execSQL("CREATE TABLE "
					+ TABLE_RATING + "(id INTEGER PRIMARY KEY, star INTEGER)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			Log.v("","Upgrading database");
			
			// A version 1 database has only the saved table, so recording is added here.
			if (oldVersion < 2){
				Log.v("","create recording");
				db.execSQL("CREATE TABLE "
					+ TABLE_RECORDING + "(name TEXT PRIMARY KEY, recording TEXT)");
			}
			
			// A version 1 or 2 database gets the rating table here. For version 1 both steps run,
			// in this order.
			if (oldVersion < newVersion){
				Log.v("","create rating");
				db.execSQL("CREATE TABLE "
					+ TABLE_RATING + "(id INTEGER PRIMARY KEY, star INTEGER)");
			}
			
		}
	}

	/**
	 * Inserts a new pattern into the database
	 * 
	 * @param name
	 * @param pat
	 * @return long insertPrimaryKey
	 */
	public long insertSaved(String name, String pat) {
		
		// name is the primary key, so a second pattern with an existing name is rejected. Check
		// selectPatternWhere and use updateWhere in that case.
		insertSaved.bindString(1, name);
		insertSaved.bindString(2, pat);
		return insertSaved.executeInsert();
	}
	
	/**
	 * Inserts a new recording into the database
	 * 
	 * @param name
	 * @param rec
	 * @return long insertPrimaryKey
	 */
	public long insertRecording(String name, String rec) {
		
		insertRecording.bindString(1, name);
		insertRecording.bindString(2, rec);
		return insertRecording.executeInsert();
	}
	
	
	public long insertRating(int id, int star) {
		
		insertRating.bindDouble(1, id);
		insertRating.bindDouble(2, star);
		return insertRating.executeInsert();
	}
	
	

	/**
	 * Deletes a pattern from the database
	 * 
	 * @param String
	 */
	public void deleteOnePattern(String _name) {
		
		db.delete(TABLE_SAVED, "name = ?", new String[] { String.valueOf(_name) });
	}
	
	/**
	 * Deletes a recording from the database
	 * 
	 * @param String
	 */
	public void deleteOneRecording(String _name) {
		
		db.delete(TABLE_RECORDING, "name = ?", new String[] { String.valueOf(_name) });
	}
	
	
	public void deleteOneRating(int id) {
		
		db.delete(TABLE_RATING, "id like " + id, null);
	}
	
	
	public void updateRating(int id, int star) {		
		ContentValues args = new ContentValues();
		args.put("star", star);		
		db.update(TABLE_RATING, args, "id like " + id, null);
	}

	/**
	 * Requests a pattern from the DB
	 * 
	 * @param String
	 */
	public String selectOnePattern(String _nameLoad) {
		
		String strLoad = new String ();
		
		// Precondition: a matching row must exist. With no match, moveToFirst returns false and
		// getString fails on the empty cursor.
		Cursor cursorLoad = db.query(TABLE_SAVED, new String[] {
				"pattern"}, "name = ?",
				new String[] { String.valueOf(_nameLoad) }, null, null, "pattern desc");

		 cursorLoad.moveToFirst();
		 strLoad = cursorLoad.getString(0);	
		
		//close cursor
		if(cursorLoad != null && !cursorLoad.isClosed())
        {
			cursorLoad.close();
        }
		
		return strLoad;
	}
	
	/**
	 * Requests a recording from the DB
	 * 
	 * @param String
	 */
	public String selectOneRecording(String _nameLoad) {
		
		String strLoad = new String ();
		
		// Same precondition as selectOnePattern, so check selectRecordingWhere first.
		Cursor cursorLoad = db.query(TABLE_RECORDING, new String[] {
				"recording"}, "name = ?",
				new String[] { String.valueOf(_nameLoad) }, null, null, "recording desc");

		 cursorLoad.moveToFirst();
		 strLoad = cursorLoad.getString(0);		 
		
		//close cursor
		if(cursorLoad != null && !cursorLoad.isClosed())
        {
			cursorLoad.close();
        }
		
		return strLoad;
	}
	
	
	/**
	 * updates a pattern that exists in the DB
	 * 
	 * @param String
	 */
	public void updateWhere(String _name, String _pattern){
		
		
		ContentValues args = new ContentValues();
		args.put("pattern", _pattern);
		
		db.update(TABLE_SAVED, args, "name = ?", new String[] { String.valueOf(_name) });
	}//updateWhere
	
	/**
	 * selects a pattern from the db using a where request
	 * 
	 * @param String
	 * @return boolean
	 */
	public boolean selectPatternWhere(String _name){
		
		boolean patternInDb = false;
		
		Cursor cursorExists = db.query(TABLE_SAVED, new String[] {
				"name"}, "name = ?",
				new String[] { String.valueOf(_name) }, null, null, "name desc");
		//Position cursor at first result
		cursorExists.moveToFirst();
		if (cursorExists.getCount() > 0 ){
			patternInDb = true;
		}
		
		//close cursor
		if(cursorExists != null && !cursorExists.isClosed())
        {
        	cursorExists.close();
        }

		
		return patternInDb;
	}//selectPatternWhere
	
	
	public int ratingExist(int id){
		
		// Returns the stored star count, or -1 when the id has no row. Index 1 is star because of
		// the projection order.
		int patternInDb = -1;
		
		Cursor cursorExists = db.query(TABLE_RATING, new String[] {
				"id", "star"}, "id = " + id,
				null, null, null, "id desc");
		//Position cursor at first result
		cursorExists.moveToFirst();
		if (cursorExists.getCount() > 0 ){
			patternInDb = cursorExists.getInt(1);
		}
		
		//close cursor
		if(cursorExists != null && !cursorExists.isClosed())
        {
        	cursorExists.close();
        }

		
		return patternInDb;
	}//ratingExist
	
	/**
	 * selects a recording from the db using a where request
	 * 
	 * @param String
	 * @return boolean
	 */
	public boolean selectRecordingWhere(String _name){
		
		boolean recordingInDb = false;
		
		Cursor cursorExists = db.query(TABLE_RECORDING, new String[] {
				"name"}, "name = ?",
				new String[] { String.valueOf(_name) }, null, null, "name desc");
		//Position cursor at first result
		cursorExists.moveToFirst();
		if (cursorExists.getCount() > 0 ){
			recordingInDb = true;
		}
		
		//close cursor
		if(cursorExists != null && !cursorExists.isClosed())
        {
        	cursorExists.close();
        }

		
		return recordingInDb;
	}//selectRecordingWhere
	
		/**
	 * Selects all patterns from the database, used to populate the load save menu
	 * 
	 * @return List<String>
	 */
	public List<String> selectAllPatterns(){
		
	
		List<String> list = new ArrayList<String>();
		// Names come back in ascending order. An empty table gives an empty list, never null.
		Cursor cursor = db.query(TABLE_SAVED, new String[] { "name" }, null, null, null, null, "name");
	    if (cursor.moveToFirst()) {
	        do {
	            list.add(cursor.getString(0));
	        } while (cursor.moveToNext());
	    }
	    
	    //close cursor
		if(cursor != null && !cursor.isClosed())
        {
        	cursor.close();
        }

	    return list;
	}
		
		/**
		 * Selects all recordings from the database
		 * 
		 * @return List<String>
		 */
		public List<String> selectAllRecordings(){	
		
			List<String> list = new ArrayList<String>();
			Cursor cursor = db.query(TABLE_RECORDING, new String[] { "name" }, null, null, null, null, "name");
		    if (cursor.moveToFirst()) {
		        do {
		            list.add(cursor.getString(0));
		        } while (cursor.moveToNext());
		    }
		    
		    //close cursor
			if(cursor != null && !cursor.isClosed())
	        {
	        	cursor.close();
	   
	        }

		    return list;
		}
	
	/**
	 * Closes the database
	 */
	public void closeDb(){
		
		// The compiled statements belong to this database, so no method here may be called after
		// closing.
		db.close();
	}
}
