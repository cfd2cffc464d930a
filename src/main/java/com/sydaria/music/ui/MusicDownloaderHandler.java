/*
 * Runs MusicDownloader's steps by message code: 0 downloads the preview, 1 reports progress from
 * arg1, and 2 downloads the full song; any other code is ignored.
 */
package com.sydaria.music.ui;

import android.os.Handler;
import android.os.Message;

class MusicDownloaderHandler extends Handler {
	final MusicDownloader downloader;

	MusicDownloaderHandler(MusicDownloader downloader) {
		this.downloader = downloader;
	}

	@Override
	public void handleMessage(Message msg) {
		// Codes 0 and 2 come from the vibrate-ring and full-song URL callbacks, each sent after
		// the URL is stored.
		switch (msg.what) {
		case 0:
			downloader.downloadPreview();
			break;
		case 1:
			downloader.onProgress(msg.arg1);
			break;
		case 2:
			downloader.downloadFullSong();
			break;
		default:
			break;
		}
	}
}
