/*
 * Opens the app's SQLite database and defines its schema: a versions table, the per-question
 * KamaTest scores and the per-couple AffinitaTest results. Activities create an instance and ask
 * it for readable or writable handles. The first open runs onCreate, and a higher DB_VERSION makes
 * onUpgrade drop and rebuild every table.
 */
package com.renririx.sexylovetest;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DatiDBTestHelper extends SQLiteOpenHelper {
	
	private static final String DB_NAME = "DBSexLovetest";
	/**
	 * Raising this number triggers onUpgrade on existing installs, which discards all stored data.
	 */
	private static final int DB_VERSION = 1;
	   /**
	    * Used only by onUpgrade, which drops a table of this name even though onCreate never
	    * creates one.
	    */
	   public static final String TABLE_COMMENTS="commento";
	
	public DatiDBTestHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		
		//PRIMO DB
		String sql1 = "";
		sql1 += "CREATE TABLE VersioniApp (";
        sql1 += " codice_app TEXT PRIMARY KEY,";
        sql1 += " versione_new TEXT,";
        sql1 += " versione_old TEXT";
        sql1+=")";
        
        
        String sql2 = "";
		sql2 += "CREATE TABLE KamaTest (";
        sql2 += " id INTEGER PRIMARY KEY,";
        sql2 += " imm INTEGER,";
        sql2 += " descrizione TEXT,";
        sql2 += " valore TEXT,";
        sql2 += " risultato TEXT";
        sql2+=")";
        
        
        
        String sql3 = "";
		// Nothing makes the lei, lui pair unique. Callers look rows up by both names and act on
		// the count they find.
		sql3 += "CREATE TABLE AffinitaTest (";
        sql3 += " id INTEGER PRIMARY KEY,";
        sql3 += " lei TEXT,";
        sql3 += " lui TEXT,";
        sql3 += " lovetest INTEGER,";
        sql3 += " sextest FLOAT";
        sql3+=")";
        
        
		db.execSQL(sql1);
		db.execSQL(sql2);
		db.execSQL(sql3);
        
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.w(DatiDBTestHelper.class.getName(),
		        "Upgrading database from version " + oldVersion + " to "
		            + newVersion + ", which will destroy all old data");
		 // DROP TABLE IF EXISTS lets the upgrade run even when a table is absent, before onCreate
		 // rebuilds the empty schema.
		 db.execSQL("DROP TABLE IF EXISTS " + TABLE_COMMENTS);
		 db.execSQL("DROP TABLE IF EXISTS VersioniApp");
		 db.execSQL("DROP TABLE IF EXISTS KamaTest");
		 db.execSQL("DROP TABLE IF EXISTS AffinitaTest");
		    onCreate(db);
		
	}
}
