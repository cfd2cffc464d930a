/*
 * Background task that asks the music service for a stream URL for the player's current track and
 * then plays it. A null response or an empty URL ends the task without playing or notifying
 * anyone.
 */
package com.sydaria.music.player;

import android.text.TextUtils;
import android.util.Log;

import com.cmsc.cmmusic.common.OnlineListenerMusicInterface;
import com.cmsc.cmmusic.common.data.StreamRsp;

class StreamFetcher implements Runnable {
    final MusicPlayer player;

    StreamFetcher(MusicPlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        Log.d("MusicPlayerTAG", "play run");
        StreamRsp streamRsp = OnlineListenerMusicInterface
                .getStream(player.context, player.currentMusic.getMusicId(), "0");
        Log.d("MusicPlayerTAG", "play run streamRsp = " + streamRsp);
        if (streamRsp == null || TextUtils.isEmpty(streamRsp.getStreamUrl())) {
            return;
        }
        String url = streamRsp.getStreamUrl();
        Log.d("MusicPlayerTAG", "play run url = " + url);
        if (url != null) {
            player.playUrl(url);
        }
    }
}
