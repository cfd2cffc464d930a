/*
 * Stores favourites in the music table of a MusicDatabaseHelper database. insert adds a row and
 * returns its URI, and query returns rows using the caller's projection, selection and sort order.
 * The helper is created in onCreate, and both calls use it.
 */
package com.sydaria.music.database;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

/**
 * The favourites store: the music table behind MusicTable.musicUri.
 */
public class MusicProvider extends ContentProvider {
	private MusicDatabaseHelper helper;

	@Override
	public boolean onCreate() {
		helper = new MusicDatabaseHelper(this, getContext());
		return true;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// The incoming uri plays no part in choosing the table; every insert goes to the music
		// table.
		long id = helper.getWritableDatabase().insert("music", null, values);
		// -1 means the row was not written, so no URI is returned.
		return id == -1 ? null : ContentUris.withAppendedId(uri, id);
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		// No grouping or having is passed, so rows come back one per stored song, in sortOrder.
		return helper.getReadableDatabase().query("music", projection, selection, selectionArgs,
				null, null, sortOrder);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}
}
