// Stand-in for the unavailable music-service SDK (com.cmsc.cmmusic), written for this project.
package com.cmsc.cmmusic.common;

import com.cmsc.cmmusic.common.data.BizInfo;
import com.cmsc.cmmusic.common.data.ChartInfo;
import com.cmsc.cmmusic.common.data.MusicInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The stand-in's catalogue, read once from catalogue.tsv (next to this class) through the class
 * loader. The file's header comment describes its format. Plain Java, no Android calls.
 */
final class Catalogue {
    static final String CODE_OK = "000000";
    static final String CODE_NO_MORE = "300002";
    static final String CODE_UNKNOWN_SONG = "300001";
    static final String CODE_NOT_PAID = "200001";
    static final String[] QUALITIES = { "0", "1", "2" };

    private static final String FILE = "catalogue.tsv";
    private static Catalogue instance;

    /** One song line of the file. Absent values are null. */
    static final class Song {
        String id;
        String chart;
        String name;
        String singer;
        String albumPic;
        String streamUrl;
        String ringUrl;
        final String[] prices = new String[3];
        final String[] downUrls = new String[3];

        MusicInfo toMusicInfo() {
            MusicInfo info = new MusicInfo();
            info.setMusicId(id);
            info.setSongName(name);
            info.setSingerName(singer);
            info.setAlbumPicDir(albumPic);
            return info;
        }

        /** Download URL of quality "0", "1" or "2"; null when the song lacks it. */
        String downUrl(String quality) {
            for (int i = 0; i < QUALITIES.length; i++) {
                if (QUALITIES[i].equals(quality)) {
                    return downUrls[i];
                }
            }
            return null;
        }

        /** A fresh BizInfo for each quality the song has, in quality order. */
        List<BizInfo> bizInfos() {
            List<BizInfo> list = new ArrayList<BizInfo>();
            for (int i = 0; i < QUALITIES.length; i++) {
                if (downUrls[i] != null) {
                    BizInfo biz = new BizInfo();
                    biz.setQuality(QUALITIES[i]);
                    biz.setResource(BizInfo.typeOfQuality(QUALITIES[i]));
                    biz.setSalePrice(prices[i]);
                    biz.setDownUrl(downUrls[i]);
                    list.add(biz);
                }
            }
            return list;
        }
    }

    private final List<String[]> charts = new ArrayList<String[]>();
    private final List<Song> songs = new ArrayList<Song>();
    private final Map<String, Song> byId = new HashMap<String, Song>();

    static synchronized Catalogue get() {
        if (instance == null) {
            instance = load();
        }
        return instance;
    }

    private static Catalogue load() {
        InputStream in = Catalogue.class.getResourceAsStream(FILE);
        if (in == null) {
            throw new IllegalStateException("stand-in catalogue " + FILE + " is not on the class path");
        }
        Catalogue catalogue = new Catalogue();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            try {
                String line;
                int lineNo = 0;
                while ((line = reader.readLine()) != null) {
                    lineNo++;
                    catalogue.parseLine(line, lineNo);
                }
            } finally {
                reader.close();
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read stand-in catalogue " + FILE, e);
        }
        return catalogue;
    }

    private void parseLine(String line, int lineNo) {
        if (line.trim().length() == 0 || line.startsWith("#")) {
            return;
        }
        String[] f = line.split("\t", -1);
        if ("chart".equals(f[0]) && f.length == 3) {
            charts.add(new String[] { f[1], f[2] });
        } else if ("song".equals(f[0]) && f.length == 11) {
            Song song = new Song();
            song.id = f[1];
            song.chart = f[2];
            song.name = f[3];
            song.singer = f[4];
            song.albumPic = value(f[5]);
            song.streamUrl = value(f[6]);
            song.ringUrl = value(f[7]);
            for (int i = 0; i < 3; i++) {
                String download = value(f[8 + i]);
                if (download != null) {
                    int bar = download.indexOf('|');
                    song.prices[i] = download.substring(0, bar);
                    song.downUrls[i] = download.substring(bar + 1);
                }
            }
            songs.add(song);
            byId.put(song.id, song);
        } else {
            throw new IllegalStateException(FILE + " line " + lineNo + " is malformed: " + line);
        }
    }

    private static String value(String field) {
        return "-".equals(field) || field.length() == 0 ? null : field;
    }

    /** Fresh ChartInfo objects for all listed charts, in file order. */
    List<ChartInfo> charts() {
        List<ChartInfo> list = new ArrayList<ChartInfo>();
        for (String[] chart : charts) {
            ChartInfo info = new ChartInfo();
            info.setChartCode(chart[0]);
            info.setChartName(chart[1]);
            list.add(info);
        }
        return list;
    }

    Song song(String id) {
        return id == null ? null : byId.get(id);
    }

    List<Song> songsOfChart(String chartCode) {
        List<Song> list = new ArrayList<Song>();
        for (Song song : songs) {
            if (song.chart.equals(chartCode)) {
                list.add(song);
            }
        }
        return list;
    }

    /** Songs whose name or singer contains key (ignoring Latin case); none for a blank key. */
    List<Song> search(String key) {
        List<Song> list = new ArrayList<Song>();
        if (key == null || key.trim().length() == 0) {
            return list;
        }
        String k = key.trim().toLowerCase(Locale.ROOT);
        for (Song song : songs) {
            if (song.name.toLowerCase(Locale.ROOT).contains(k)
                    || song.singer.toLowerCase(Locale.ROOT).contains(k)) {
                list.add(song);
            }
        }
        return list;
    }

    /** Page (1-based) of size items; empty when the page or size is out of range. */
    static <T> List<T> page(List<T> all, int page, int size) {
        if (page < 1 || size < 1) {
            return Collections.<T>emptyList();
        }
        long from = (long) (page - 1) * size;
        if (from >= all.size()) {
            return Collections.<T>emptyList();
        }
        int to = (int) Math.min(all.size(), from + size);
        return all.subList((int) from, to);
    }

    static List<MusicInfo> toMusicInfos(List<Song> songs) {
        List<MusicInfo> list = new ArrayList<MusicInfo>();
        for (Song song : songs) {
            list.add(song.toMusicInfo());
        }
        return list;
    }
}
