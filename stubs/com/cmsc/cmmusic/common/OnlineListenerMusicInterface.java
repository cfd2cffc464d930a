// Stand-in for the unavailable music-service SDK (com.cmsc.cmmusic), written for this project.
package com.cmsc.cmmusic.common;

import android.content.Context;

import com.cmsc.cmmusic.common.data.StreamRsp;

/**
 * Online listening: the stream URL of a song, answered synchronously.
 */
public final class OnlineListenerMusicInterface {
    private OnlineListenerMusicInterface() {
    }

    /** codeRate is not used by the stand-in; an unknown song gives no URL. */
    public static StreamRsp getStream(Context context, String musicId, String codeRate) {
        StreamRsp rsp = new StreamRsp();
        Catalogue.Song song = Catalogue.get().song(musicId);
        if (song == null || song.streamUrl == null) {
            rsp.setResCode(Catalogue.CODE_UNKNOWN_SONG);
            rsp.setResMsg("歌曲不存在");
        } else {
            rsp.setResCode(Catalogue.CODE_OK);
            rsp.setResMsg("成功");
            rsp.setStreamUrl(song.streamUrl);
        }
        return rsp;
    }
}
