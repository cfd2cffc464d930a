/*
 * Gives the music table's query columns and its URI under the shared content authority.
 */
package com.sydaria.music.database;

import android.net.Uri;

public final class MusicTable implements MusicColumns {
	public static final String[] projection = new String[] { _ID, "music_id", "music_name", "music_singer",
			"album_pic_dir" };
	/**
	 * The authority URI with "/music" appended.
	 */
	public static final Uri musicUri = Uri.parse(MusicAuthority.contentUri + "/music");
}
