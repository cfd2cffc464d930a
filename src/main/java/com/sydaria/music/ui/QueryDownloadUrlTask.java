/*
 * Runs on RingtoneSetter.executor to ask CPManagerInterface for the full-song download URL of the
 * option's current song, and hands the answer to MusicDownloadCallback.
 */
package com.sydaria.music.ui;

import android.util.Log;

import com.cmsc.cmmusic.common.CPManagerInterface;

class QueryDownloadUrlTask implements Runnable {
    final MusicOption option;

    QueryDownloadUrlTask(MusicOption option) {
        this.option = option;
    }

    @Override
    public void run() {
        Log.d("BaoyueMusicOption", "queryCPFullSongDownloadUrl");
        CPManagerInterface.queryCPFullSongDownloadUrl(option.context, "YOUR_CP_SERVICE_ID", option.music.getMusicId(),
                "1", new MusicDownloadCallback(this));
    }
}
