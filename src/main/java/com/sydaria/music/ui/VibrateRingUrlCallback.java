/*
 * Takes the vibrate-ring order result. When it carries a download URL, the URL is stored as the
 * downloader's preview URL and message 0 is sent so the handler runs downloadPreview.
 */
package com.sydaria.music.ui;

import android.util.Log;
import android.widget.Toast;

import com.cmsc.cmmusic.common.CMMusicCallback;
import com.cmsc.cmmusic.common.data.OrderResult;

class VibrateRingUrlCallback implements CMMusicCallback<OrderResult> {
	final VibrateRingUrlRunnable task;

	VibrateRingUrlCallback(VibrateRingUrlRunnable task) {
		this.task = task;
	}

	@Override
	public void operationResult(OrderResult downloadResult) {
		// A null result does nothing. A result with a null or empty URL shows a short failure
		// toast and sends no message.
		if (downloadResult != null) {
			Log.d("ringlog", "downloadResult != null  " + downloadResult.toString());
			if (downloadResult.getDownUrl() == null|| downloadResult.getDownUrl().length() <= 0) {
				Log.d("ringlog", "null = downloadResult.getDownUrl()");
				Toast.makeText(task.downloader.context, "设置振铃取消或失败",Toast.LENGTH_SHORT).show();
			} else {
				// Stored before the message is sent, so downloadPreview reads this URL.
				task.downloader.previewUrl = downloadResult.getDownUrl();
				Log.d("ringlog", downloadResult.getDownUrl());
				task.downloader.handler.sendEmptyMessage(0);
			}
		}
	}
}
