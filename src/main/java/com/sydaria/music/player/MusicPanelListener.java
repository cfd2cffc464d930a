/*
 * Bridges MusicPlayer events to a MusicPlayerPanel. Each PlayerListener callback becomes a coded
 * Message posted to a PanelEventHandler, so panel updates run on the thread that built this
 * listener rather than the caller's thread. The codes are 0 for completion, 1 for progress in
 * arg1, 2 for resume, 3 for pause, and 5 for a track change with the MusicInfo in obj.
 */
package com.sydaria.music.player;

import android.os.Handler;
import android.os.Message;

import com.cmsc.cmmusic.common.data.MusicInfo;
import com.sydaria.music.ui.MusicPlayerPanel;

public class MusicPanelListener implements PlayerListener {
    private Handler handler = new PanelEventHandler(this);
    MusicPlayerPanel panel;

    public MusicPanelListener(MusicPlayerPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onCompletion() {
        handler.sendEmptyMessage(0);
    }

    @Override
    public void onProgress(int progress) {
        Message msg = Message.obtain();
        msg.arg1 = progress;
        msg.what = 1;
        handler.sendMessage(msg);
    }

    @Override
    public void onMusicChanged(MusicInfo info) {
        Message msg = Message.obtain();
        msg.what = 5;
        msg.obj = info;
        handler.sendMessage(msg);
    }

    @Override
    public void onPause() {
        handler.sendEmptyMessage(3);
    }

    @Override
    public void onResume() {
        handler.sendEmptyMessage(2);
    }
}
