/*
 * Takes the full-song order result, stores its download URL on the MusicDownloader and then
 * signals that downloader through its handler.
 */
package com.sydaria.music.ui;

import android.util.Log;

import com.cmsc.cmmusic.common.CMMusicCallback;
import com.cmsc.cmmusic.common.data.OrderResult;

class FullSongUrlCallback implements CMMusicCallback<OrderResult> {
	final FullSongUrlRunnable urlTask;

	FullSongUrlCallback(FullSongUrlRunnable urlTask) {
		this.urlTask = urlTask;
	}

	@Override
	public void operationResult(OrderResult result) {
		Log.d("freedebug", "operationResult result = "+ result);
		// A null result ends here with no message; any non-null result triggers message 2,
		// whatever URL it carries.
		if (result != null) {
			urlTask.downloader.fullSongUrl = result.getDownUrl();
			urlTask.downloader.handler
					.sendEmptyMessage(2);
		}
	}
}
