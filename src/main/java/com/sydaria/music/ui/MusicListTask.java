/*
 * Loads one page of up to 30 songs for the activity's chart code and page number and shows a
 * loading dialog unless silent. The background step writes the page into activity.musicList and
 * adjusts the activity's page and hasMore fields. The UI step then refreshes the list and
 * dismisses the dialog.
 */
package com.sydaria.music.ui;

import android.os.AsyncTask;
import android.util.Log;

import com.cmsc.cmmusic.common.MusicQueryInterface;
import com.cmsc.cmmusic.common.data.MusicListRsp;

class MusicListTask extends AsyncTask<Void, Void, Void> {

	final MusicListActivity activity;
	private final boolean silent;

	private LoadingDialog loadingDialog = null;

	MusicListTask(MusicListActivity activity, boolean silent) {
		this.activity = activity;
		this.silent = silent;
	}

	/**
	 * musicList is replaced by this page's result rather than added to, and it is left unchanged
	 * when the response is null.
	 */
	protected Void loadMusics(Void... params) {
		Log.d("MusicListActivityTAG", "getMusicList mChartCode = "+ activity.musicCode);
		Log.d("MusicListActivityTAG","getMusicList mPage is " + activity.page);
		MusicListRsp musicRsp = MusicQueryInterface.getMusicsByChartId(
				activity, activity.musicCode, activity.page, 30);
		if (musicRsp != null) {
			activity.musicList = musicRsp.getMusics();
			if (null != activity.musicList) {
				Log.d("MusicListActivityTAG","getMusicList size is " + activity.musicList.size());
			}
			Log.d("MusicListActivityTAG","getMusicList mMusicList is "+ activity.musicList);
			Log.d("MusicListActivityTAG","getMusicList resCode is "+ musicRsp.getResCode());
			Log.d("MusicListActivityTAG","getMusicList resMsg is "+ musicRsp.getResMsg());

			// For this response code hasMore is set and the page steps back once. If the list is
			// also null or empty, the next check steps it back again, for two decrementPage calls
			// in all.
			if (musicRsp.getResCode().equals("300002")) {
				activity.hasMore = true;
				activity.decrementPage();
			}
			if (activity.musicList == null||activity.musicList.size() == 0) {
				// 没有歌曲了，页码减回上一页
				activity.decrementPage();
			}
		}
		return null;
	}

	protected void onLoaded(Void result) {
		activity.updateList();
		
		loadingDialog.dismiss();
		super.onPostExecute(result);
	}

	@Override
	protected Void doInBackground(Void... params) {
		return loadMusics(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		onLoaded(result);
	}

	@Override
	protected void onPreExecute() {
		// Built even when silent, so onLoaded can dismiss it without a null check.
		loadingDialog = new LoadingDialog(this.activity, "加载中...");
		if (!silent) {
			loadingDialog.show();
		}
		super.onPreExecute();
	}
}
