/*
 * Opens the song list for a tapped chart. The chart with code "600783" goes to
 * BaoyueMusicListActivity and every other chart goes to MusicListActivity; both receive the chart
 * code and name as extras.
 */
package com.sydaria.music.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cmsc.cmmusic.common.data.ChartInfo;

class ChartClickListener implements AdapterView.OnItemClickListener {
    final OriginalListFragment fragment;

    ChartClickListener(OriginalListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View item, int pos, long id) {
        Intent intent;
        // The click position is used directly as an index into fragment.charts, so that list must
        // match the adapter's rows one to one.
        ChartInfo info = fragment.charts.get(pos);
        if ("600783".equals(info.getChartCode())) {
            intent = new Intent(fragment.getActivity(), BaoyueMusicListActivity.class);
        } else {
            intent = new Intent(fragment.getActivity(), MusicListActivity.class);
        }
        intent.putExtra("key_code", info.getChartCode());
        intent.putExtra("key_name", info.getChartName());
        fragment.startActivity(intent);
    }
}
