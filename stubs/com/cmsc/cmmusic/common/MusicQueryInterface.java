// Stand-in for the unavailable music-service SDK (com.cmsc.cmmusic), written for this project.
package com.cmsc.cmmusic.common;

import android.content.Context;

import com.cmsc.cmmusic.common.data.ChartInfo;
import com.cmsc.cmmusic.common.data.ChartListRsp;
import com.cmsc.cmmusic.common.data.MusicInfo;
import com.cmsc.cmmusic.common.data.MusicListRsp;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Catalogue queries, answered synchronously from the stand-in catalogue. Pages are 1-based.
 */
public final class MusicQueryInterface {
    private MusicQueryInterface() {
    }

    /** That page of the listed charts (the monthly chart 600783 is not among them). */
    public static ChartListRsp getChartInfo(Context context, int page, int size) {
        List<ChartInfo> charts = Catalogue.page(Catalogue.get().charts(), page, size);
        ChartListRsp rsp = new ChartListRsp();
        rsp.setChartInfos(new ArrayList<ChartInfo>(charts));
        setCode(rsp, !charts.isEmpty());
        return rsp;
    }

    /** That page of the chart's songs; an empty page answers "300002". */
    public static MusicListRsp getMusicsByChartId(Context context, String chartId, int page, int size) {
        List<Catalogue.Song> songs = Catalogue.page(Catalogue.get().songsOfChart(chartId), page, size);
        return musicList(songs);
    }

    /**
     * That page of the songs whose name or singer contains key. key arrives URL-encoded as UTF-8.
     * type is not used by the stand-in.
     */
    public static MusicListRsp getMusicsByKey(Context context, String key, String type, int page, int size) {
        String decoded = key;
        if (key != null) {
            try {
                decoded = URLDecoder.decode(key, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                decoded = key;
            } catch (IllegalArgumentException e) {
                decoded = key;
            }
        }
        List<Catalogue.Song> songs = Catalogue.page(Catalogue.get().search(decoded), page, size);
        return musicList(songs);
    }

    private static MusicListRsp musicList(List<Catalogue.Song> songs) {
        MusicListRsp rsp = new MusicListRsp();
        List<MusicInfo> musics = Catalogue.toMusicInfos(songs);
        rsp.setMusics(musics);
        setCode(rsp, !musics.isEmpty());
        return rsp;
    }

    private static void setCode(com.cmsc.cmmusic.common.data.Result rsp, boolean found) {
        if (found) {
            rsp.setResCode(Catalogue.CODE_OK);
            rsp.setResMsg("成功");
        } else {
            rsp.setResCode(Catalogue.CODE_NO_MORE);
            rsp.setResMsg("没有更多数据");
        }
    }
}
