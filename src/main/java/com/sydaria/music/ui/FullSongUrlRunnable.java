/*
 * Runnable that asks the full-song service for the download URL of the downloader's current music
 * ID, with FullSongUrlCallback carrying the answer back to the same downloader.
 */
package com.sydaria.music.ui;

import com.cmsc.cmmusic.common.FullSongManagerInterface;

class FullSongUrlRunnable implements Runnable {
	final MusicDownloader downloader;

	FullSongUrlRunnable(MusicDownloader downloader) {
		this.downloader = downloader;
	}

	@Override
	public void run() {
		FullSongManagerInterface.getFullSongDownloadUrl(downloader.context,
				downloader.music.getMusicId(), new FullSongUrlCallback(this));
	}
}
