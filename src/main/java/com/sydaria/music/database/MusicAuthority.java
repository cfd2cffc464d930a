/*
 * Holds the base content URI that the music table URI extends.
 */
package com.sydaria.music.database;

import android.net.Uri;

public class MusicAuthority {
	public static final Uri contentUri = Uri.parse("content://com.idraws.music.music_app");
}
