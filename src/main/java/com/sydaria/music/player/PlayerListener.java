/*
 * Callbacks MusicPlayer sends for track end, progress in whole seconds, track change, pause and
 * resume.
 */
package com.sydaria.music.player;

import com.cmsc.cmmusic.common.data.MusicInfo;

public interface PlayerListener{
    void onCompletion();

    void onProgress(int progress);

    void onMusicChanged(MusicInfo info);

    void onPause();

    void onResume();
}
