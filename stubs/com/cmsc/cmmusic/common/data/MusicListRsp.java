// Stand-in for the unavailable music-service SDK (com.cmsc.cmmusic), written for this project.
package com.cmsc.cmmusic.common.data;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of songs; never a null list from the stand-in.
 */
public class MusicListRsp extends Result {
    private List<MusicInfo> musics = new ArrayList<MusicInfo>();

    public List<MusicInfo> getMusics() {
        return musics;
    }

    public void setMusics(List<MusicInfo> musics) {
        this.musics = musics;
    }
}
