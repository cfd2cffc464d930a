// Stand-in for the unavailable music-service SDK (com.cmsc.cmmusic), written for this project.
package com.cmsc.cmmusic.common.data;

/**
 * One song as listed by the catalogue. albumPicDir is a picture URL or null.
 */
public class MusicInfo {
    private String musicId;
    private String songName;
    private String singerName;
    private String albumPicDir;

    public MusicInfo() {
    }

    public String getMusicId() {
        return musicId;
    }

    public void setMusicId(String musicId) {
        this.musicId = musicId;
    }

    public String getSongName() {
        return songName;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public String getSingerName() {
        return singerName;
    }

    public void setSingerName(String singerName) {
        this.singerName = singerName;
    }

    public String getAlbumPicDir() {
        return albumPicDir;
    }

    public void setAlbumPicDir(String albumPicDir) {
        this.albumPicDir = albumPicDir;
    }

    @Override
    public String toString() {
        return "MusicInfo[" + musicId + ", " + songName + ", " + singerName + "]";
    }
}
