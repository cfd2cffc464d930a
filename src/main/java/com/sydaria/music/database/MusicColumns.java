/*
 * Column-name interface that inherits _ID and _COUNT from BaseColumns.
 */
package com.sydaria.music.database;

import android.provider.BaseColumns;

public interface MusicColumns extends BaseColumns {

}
