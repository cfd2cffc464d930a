/*
 * Fetches the chart list in the background while a loading dialog is shown, appends an extra chart
 * with code "600783" and no name, then calls showCharts on the UI thread.
 */
package com.sydaria.music.ui;

import android.os.AsyncTask;
import android.util.Log;

import com.cmsc.cmmusic.common.MusicQueryInterface;
import com.cmsc.cmmusic.common.data.ChartInfo;
import com.cmsc.cmmusic.common.data.ChartListRsp;

class ChartListTask extends AsyncTask<Void, Void, Void> {
    final OriginalListFragment fragment;
    private LoadingDialog loadingDialog = null;

    ChartListTask(OriginalListFragment fragment) {
        this.fragment = fragment;
    }

    protected Void loadCharts(Void... params) {
        ChartListRsp rsp = MusicQueryInterface.getChartInfo(fragment.getActivity(), 1, 30);
        // On a null response, fragment.charts keeps its previous value, but onPostExecute still
        // calls showCharts.
        if (rsp == null) {
            Log.d("OriginalListFragmentTAG", "getChartList charts = " + fragment.charts);
            return null;
        }
        fragment.charts = rsp.getChartInfos();
        // The added entry has only a code. ChartAdapter supplies its title and icon, and
        // ChartClickListener routes it to BaoyueMusicListActivity.
        ChartInfo info = new ChartInfo();
        info.setChartCode("600783");
        // This adds to the list returned by the response, so that list must support add.
        fragment.charts.add(info);
        Log.d("OriginalListFragmentTAG", "getChartList mChartList = " + fragment.charts);
        return null;
    }

    protected void onLoadFinished(Void result) {
        fragment.showCharts();
        loadingDialog.dismiss();
        super.onPostExecute(result);
    }

    @Override
    protected Void doInBackground(Void... params) {
        return loadCharts(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        onLoadFinished(result);
    }

    @Override
    protected void onPreExecute() {
        loadingDialog = new LoadingDialog(fragment.getActivity(), "加载中...");
        loadingDialog.show();
        super.onPreExecute();
    }
}
