/*
 * Searches for songs by the text in the fragment's input box on a background thread behind a
 * loading dialog. It stores the result list on the fragment and calls showResults on the UI
 * thread.
 */
package com.sydaria.music.ui;

import android.os.AsyncTask;
import android.util.Log;

import com.cmsc.cmmusic.common.MusicQueryInterface;
import com.cmsc.cmmusic.common.data.MusicListRsp;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class SearchTask extends AsyncTask<Void, Void, Void> {
    final SearchFragment fragment;
    private LoadingDialog loadingDialog = null;

    SearchTask(SearchFragment fragment) {
        this.fragment = fragment;
    }

    protected Void searchMusic(Void... params) {
        String key;
        try {
            // The keyword is URL-encoded as UTF-8 before the query, so "a b" is sent as "a+b".
            key = URLEncoder.encode(fragment.searchInput.getText().toString(), "UTF-8");
            Log.d("SearchFragmentTAG", "searchMusic key is " + key);
            MusicListRsp rsp = MusicQueryInterface.getMusicsByKey(fragment.getActivity(), key, "0", 1, 30);
            if (rsp != null) {
                fragment.musicList = rsp.getMusics();
                Log.d("SearchFragmentTAG", "searchMusic result is mMusicList = " + fragment.musicList);
                Log.d("SearchFragmentTAG", "searchMusic result is  = " + rsp.getResMsg());
                String ip = SearchFragment.getLocalIpAddress();
                Log.d("SearchFragmentTAG", "当前IP(从手机端获取的本地局域网ip，与实际ip不同)： " + ip);
                return null;
            }
            // A null response sets musicList to null, and showResults still runs afterwards, so it
            // sees that null.
            fragment.musicList = null;
            Log.d("SearchFragmentTAG", "searchMusic result is null");
            return null;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    protected void onSearchFinished(Void result) {
        fragment.showResults();
        loadingDialog.dismiss();
        super.onPostExecute(result);
    }

    @Override
    protected Void doInBackground(Void... params) {
        return searchMusic(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        onSearchFinished(result);
    }

    @Override
    protected void onPreExecute() {
        loadingDialog = new LoadingDialog(fragment.getActivity(), "搜索中...");
        loadingDialog.show();
        super.onPreExecute();
    }
}
