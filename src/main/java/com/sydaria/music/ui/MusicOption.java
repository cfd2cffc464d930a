/*
 * Runs the action picked for one song. The actions are saving it to favorites, starting
 * MusicUrlQueryRunnable or QueryDownloadUrlTask on the shared RingtoneSetter executor, or showing
 * a fixed toast. OptionHandler messages call downloadPreview or downloadFullSong, which pass a set
 * URL to MusicDownloader. setMusic must be called before doOption, because every action reads
 * music.
 */
package com.sydaria.music.ui;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.cmsc.cmmusic.common.data.MusicInfo;
import com.sydaria.music.database.MusicTable;
import com.sydaria.music.download.MusicDownloader;
import com.sydaria.music.util.RingtoneSetter;

public class MusicOption {
    String fullSongUrl;
    Context context;
    /**
     * The handler is created when MusicOption is constructed and is bound to that thread's looper,
     * so the download calls it triggers run on that thread.
     */
    Handler handler = new OptionHandler(this);
    MusicInfo music;
    String previewUrl;

    public MusicOption(Context context) {
        this.context = context;
    }

    final void downloadFullSong() {
        Log.d("BaoyueMusicOption", "downloadFullSong");
        if (fullSongUrl != null) {
            new MusicDownloader(context).download(music.getSongName(), fullSongUrl, 1);
            // Clearing the URL means a repeated handler message does not start the same download
            // twice.
            fullSongUrl = null;
        }
    }

    private void queryDownloadUrl() {
        RingtoneSetter.executor.execute(new QueryDownloadUrlTask(this));
    }

    final void onProgress(int progress) {
    }

    final void downloadPreview() {
        if (previewUrl != null) {
            new MusicDownloader(context).download(music.getSongName(), previewUrl, 0);
            previewUrl = null;
        }
    }

    private void saveToFavorites() {
        ContentValues values = new ContentValues();
        values.put("music_id", music.getMusicId());
        values.put("music_name", music.getSongName());
        values.put("music_singer", music.getSingerName());
        values.put("album_pic_dir", music.getAlbumPicDir());
        Uri ret = context.getContentResolver().insert(MusicTable.musicUri, values);
        // The toast appears only when the provider returns a row URI; a null result produces no
        // message.
        if (ret != null) {
            Toast.makeText(context, "收藏 " + music.getSongName() + " 成功", Toast.LENGTH_SHORT).show();
        }
    }

    private void showColorRingUnsupported() {
        Toast.makeText(context, "彩铃暂不支持包月", Toast.LENGTH_SHORT).show();
    }

    private void downloadSong() {
        RingtoneSetter.executor.execute(new MusicUrlQueryRunnable(this));
    }

    final void checkOrderStatus() {
        new MonthlySubscribeTask(this).execute();
    }

    /**
     * Worked example: option 3 queues QueryDownloadUrlTask, and any id outside 0 to 3 does
     * nothing.
     */
    public void doOption(int id) {
        Log.d("BaoyueMusicOption", "doOption " + id);
        switch (id) {
        case 0:
            saveToFavorites();
            return;
        case 1:
            downloadSong();
            return;
        case 2:
            showColorRingUnsupported();
            return;
        case 3:
            queryDownloadUrl();
            return;
        default:
            return;
        }
    }

    public void setMusic(MusicInfo info) {
        music = info;
    }
}
