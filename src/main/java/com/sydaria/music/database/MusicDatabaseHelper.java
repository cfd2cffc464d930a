/*
 * Opens music.db at version 1 and builds its single music table when the database file is first
 * created. The helper is built with a MusicProvider, which it keeps in the provider field.
 */
package com.sydaria.music.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class MusicDatabaseHelper extends SQLiteOpenHelper {

	private static final int VERSION = 1;
	private static final String DATABASE_NAME = "music.db";

	final MusicProvider provider;

	public MusicDatabaseHelper(MusicProvider provider, Context context) {
		super(context, DATABASE_NAME, null, VERSION);
		this.provider = provider;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// onCreate runs only when the file does not exist yet, so an existing database keeps its
		// old schema.
		createTable(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	private void createTable(SQLiteDatabase db) {
		// The column order matches MusicTable.projection, and AUTOINCREMENT stops SQLite from
		// reusing deleted ids.
		db.execSQL("create table music(_id integer primary key autoincrement, music_id text, music_name text, music_singer text, album_pic_dir text);");
	}
}
