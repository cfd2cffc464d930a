/*
 * Fills the activity's musicList with one page of up to 15 songs, built from the activity's local
 * songIds, singerNames and songNames arrays, then calls updateList on the UI thread. A loading
 * dialog is always created but is shown only when the task is not silent. hasMore is set once the
 * last array entry has been read.
 */
package com.sydaria.music.ui;

import android.os.AsyncTask;
import android.util.Log;

import com.cmsc.cmmusic.common.data.MusicInfo;

class BaoyueMusicListTask extends AsyncTask<Void, Void, Void> {
    final BaoyueMusicListActivity activity;
    private LoadingDialog loadingDialog = null;
    private final boolean silent;

    BaoyueMusicListTask(BaoyueMusicListActivity activity, boolean silent) {
        this.activity = activity;
        this.silent = silent;
    }

    protected Void loadMusicPage(Void... params) {
        Log.d("MusicListActivityTAG", "getMusicList mChartCode = " + activity.musicCode);
        Log.d("MusicListActivityTAG", "getMusicList mPage is " + activity.page);
        // The page offset is computed in int arithmetic and then widened to long. Each page starts
        // 15 numbers after the previous one.
        long startIndex = 60078300389L + (activity.page - 1) * 15;
        long endIndex = (startIndex + 15) - 1;
        // musicList holds one page, as updateList adds each batch to the adapter.
        activity.musicList.clear();
        // Worked example: page 3 starts 30 above the base and reaches this limit, so the list
        // stays empty and only a log line is written.
        if (startIndex >= 60078300410L) {
            Log.d("MusicListActivityTAG", "no more data");
        } else {
            int j = (int) (startIndex - 60078300389L);
            // Page 1 reads indexes 0..14 and page 2 reads 15..21 of songIds, singerNames and
            // songNames, which need 22 entries each.
            for (long i = startIndex; i <= endIndex && i <= 60078300410L; i++) {
                MusicInfo music = new MusicInfo();
                music.setMusicId(activity.songIds[j]);
                music.setSingerName(activity.singerNames[j]);
                music.setSongName(activity.songNames[j]);
                activity.musicList.add(music);
                // Index 21 is the last entry. Once hasMore is true, ListScrollListener removes the
                // footer and stops requesting further pages.
                if (j == 21) {
                    activity.hasMore = true;
                }
                j++;
            }
        }
        return null;
    }

    protected void onMusicPageLoaded(Void result) {
        activity.updateList();
        // onPreExecute creates the dialog even for silent loads, so this dismiss always has a
        // non-null target.
        loadingDialog.dismiss();
        super.onPostExecute(result);
        Log.d("MusicListActivityTAG", "loading music list done");
    }

    @Override
    protected Void doInBackground(Void... params) {
        return loadMusicPage(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        onMusicPageLoaded(result);
    }

    @Override
    protected void onPreExecute() {
        loadingDialog = new LoadingDialog(activity, "加载中...");
        if (!silent) {
            loadingDialog.show();
        }
        super.onPreExecute();
    }
}
