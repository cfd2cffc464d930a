/*
 * Runnable that asks the vibrate-ring service for the download URL of the downloader's current
 * music ID, with VibrateRingUrlCallback delivering the answer.
 */
package com.sydaria.music.ui;

import com.cmsc.cmmusic.common.VibrateRingManagerInterface;

class VibrateRingUrlRunnable implements Runnable {
	final MusicDownloader downloader;

	VibrateRingUrlRunnable(MusicDownloader downloader) {
		this.downloader = downloader;
	}

	@Override
	public void run() {
		VibrateRingManagerInterface.queryVibrateRingDownloadUrl(
				downloader.context, downloader.music.getMusicId(),
				new VibrateRingUrlCallback(this));
	}
}
