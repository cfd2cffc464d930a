/*
 * Passes an option tapped in a listed song's dialog to the activity's downloader, setting that
 * song before running the option id on it.
 */
package com.sydaria.music.ui;

import com.cmsc.cmmusic.common.data.MusicInfo;

class MusicListOptionListener implements MusicOptionSelectListener {
    final MusicListActivity activity;

    MusicListOptionListener(MusicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionSelected(MusicInfo music, int option) {
        activity.downloader.setMusic(music);
        activity.downloader.doOption(option);
    }
}
