/*
 * Handles the system's download-complete broadcast for one MusicDownloader. If a ringtone path was
 * recorded, it applies that file as the ringtone and clears the path. It then unregisters itself
 * and shows a toast naming the save folder.
 */
package com.sydaria.music.download;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

class DownloadCompleteReceiver extends BroadcastReceiver {
    final MusicDownloader downloader;

    DownloadCompleteReceiver(MusicDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
            if (downloader.filePath != null) {
                downloader.applyRingtone();
                downloader.filePath = null;
            }

            // Each download call registers this receiver, so it is removed after the first
            // completion broadcast it handles.
            downloader.context.unregisterReceiver(downloader.receiver);
            Toast.makeText(downloader.context, "文件已保存至/sdcard/musicplayer/目录", Toast.LENGTH_LONG)
                    .show();
        }
    }
}
