/*
 * Turns each favourites row into a MusicItem view. newView inflates the item layout, and bindView
 * fills the item from readMusic, using the row's position, and passes on the option listener. The
 * adapter starts with a null cursor, so the list is empty until a cursor is supplied through
 * changeCursor.
 */
package com.sydaria.music.ui;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;

import com.cmsc.cmmusic.common.data.MusicInfo;
import com.sydaria.music.R;

/**
 * Shows the favourites cursor, one FavoritesMusicItem a row. The cursor's columns follow
 * MusicTable.projection.
 */
public class FavoritesCursorAdapter extends CursorAdapter {
	/**
	 * bindView reads this field each time, so a listener set later reaches rows only when they are
	 * bound again.
	 */
	private MusicOptionSelectListener optionListener;

	public FavoritesCursorAdapter(Context context) {
		super(context, null, 0);
	}

	public void setOptionSelectListener(MusicOptionSelectListener listener) {
		optionListener = listener;
	}

	/**
	 * Reads the song at the cursor's current row.
	 */
	static MusicInfo readMusic(Cursor cursor) {
		MusicInfo music = new MusicInfo();
		// Column 0 is skipped and columns 1 to 4 are read by position. If the projection order
		// changes, each value lands in a different field.
		music.setMusicId(cursor.getString(1));
		music.setSongName(cursor.getString(2));
		music.setSingerName(cursor.getString(3));
		music.setAlbumPicDir(cursor.getString(4));
		return music;
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		return LayoutInflater.from(context).inflate(R.layout.favorites_music_item, null);
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		((MusicItem) view).setMusicInfo(readMusic(cursor), cursor.getPosition());
		((MusicItem) view).setOnMusicOptionSelectListener(optionListener);
	}
}
