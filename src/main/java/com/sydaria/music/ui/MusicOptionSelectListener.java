package com.sydaria.music.ui;

import com.cmsc.cmmusic.common.data.MusicInfo;

/**
 * Told which row of a song's option dialog was tapped: option is the row's tag, 0 to 3.
 */
public interface MusicOptionSelectListener {
    void onOptionSelected(MusicInfo music, int option);
}
