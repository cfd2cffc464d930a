/*
 * Forwards an option chosen on a list row to the activity's shared MusicOption. The song is set
 * first because doOption acts on the song set last.
 */
package com.sydaria.music.ui;

import com.cmsc.cmmusic.common.data.MusicInfo;

class BaoyueOptionListener implements MusicOptionSelectListener {
    final BaoyueMusicListActivity activity;

    BaoyueOptionListener(BaoyueMusicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionSelected(MusicInfo music, int option) {
        activity.musicOption.setMusic(music);
        activity.musicOption.doOption(option);
    }
}
