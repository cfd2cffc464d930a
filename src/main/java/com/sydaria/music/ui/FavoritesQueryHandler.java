package com.sydaria.music.ui;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;

/**
 * Fills the fragment's song list from the favourites query, in the cursor's order, and hands the
 * cursor to its adapter.
 */
public class FavoritesQueryHandler extends AsyncQueryHandler {
	final FavoritesFragment fragment;

	FavoritesQueryHandler(FavoritesFragment fragment, ContentResolver resolver) {
		super(resolver);
		this.fragment = fragment;
	}

	@Override
	protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
		fragment.musicList.clear();
		if (cursor != null) {
			while (cursor.moveToNext()) {
				fragment.musicList.add(FavoritesCursorAdapter.readMusic(cursor));
			}
		}
		fragment.adapter.changeCursor(cursor);
	}
}
