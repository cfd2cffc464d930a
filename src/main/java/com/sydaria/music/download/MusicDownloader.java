/*
 * Queues a song through the system DownloadManager as name.mp3 in the public musicplayer folder,
 * over Wi-Fi or mobile data. A DownloadCompleteReceiver listens for the finish. The shared
 * filePath field carries a ringtone target from download to that receiver, which applies it and
 * then resets it to null.
 */
package com.sydaria.music.download;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;

import com.sydaria.music.MusicApp;
import com.sydaria.music.util.RingtoneSetter;

public class MusicDownloader {
    Context context;
    /**
     * Null means there is nothing to set as ringtone when a download completes.
     */
    String filePath;
    BroadcastReceiver receiver = new DownloadCompleteReceiver(this);
    private DownloadManager downloadManager;

    public MusicDownloader(Context context) {
        this.context = context;
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    final void applyRingtone() {
        RingtoneSetter.setAsRingtone(context, filePath);
    }

    public void download(String name, String url, int flag) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setAllowedNetworkTypes(
                DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setDestinationInExternalPublicDir("musicplayer", name + ".mp3");
        request.setVisibleInDownloadsUi(true);
        // Flag 0 marks the file to become the ringtone once saved; any other flag leaves filePath
        // as it was.
        if (flag == 0) {
            filePath = MusicApp.musicPlayerDir + name + ".mp3";
        }

        // The receiver is registered before the request is enqueued, so a completion broadcast is
        // not missed.
        IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        context.registerReceiver(receiver, intentFilter);
        downloadManager.enqueue(request);
    }
}
