/*
 * Creates and opens the SQLite file behind TaskProvider, whose single table has the columns
 * TaskDao's COLUMNS names. SQLiteOpenHelper calls onCreate for a new file and onUpgrade when the
 * stored version is below 1.
 */
package com.obtania.task.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The database file "sqlite.db" with the table "TaskV13" of TaskProvider. */
public class TaskDatabaseHelper extends SQLiteOpenHelper {

	public TaskDatabaseHelper(Context context) {
		super(context, "sqlite.db", null, 1);
		// Backup and restore copy the file while TaskProvider holds it open, so each commit has to
		// be in the file itself, not in a write-ahead log beside it.
		setWriteAheadLoggingEnabled(false);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// AUTOINCREMENT keeps SQLite from reusing ids of deleted rows; available is stored as the
		// text "true" or "false".
		db.execSQL("CREATE TABLE TaskV13 (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, time INTEGER,"
				+ " nextTime INTEGER, circleType TEXT, circleDetails TEXT, parameters TEXT, parameters2 TEXT,"
				+ " available TEXT, displayname TEXT, father INTEGER, taskOrder INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// An upgrade drops the table and recreates it empty, so raising the version loses every
		// stored task.
		db.execSQL("DROP TABLE IF EXISTS TaskV13");
		onCreate(db);
	}
}
