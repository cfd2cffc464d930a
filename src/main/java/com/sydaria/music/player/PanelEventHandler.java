package com.sydaria.music.player;

import android.os.Handler;
import android.os.Message;

import com.cmsc.cmmusic.common.data.MusicInfo;

class PanelEventHandler extends Handler {
    final MusicPanelListener adapter;

    PanelEventHandler(MusicPanelListener listener) {
        adapter = listener;
    }

    /**
     * The codes must match those sent by MusicPanelListener.
     */
    public void handleMessage(Message message) {
        switch (message.what) {
            default:
                break;
            case 0:
                adapter.panel.reset();
                break;
            case 1:
                adapter.panel.setProgress(message.arg1);
                break;
            case 2:
                // Resume re-shows the track read now, which may be newer than when the message was
                // sent.
                adapter.panel.showMusicInfo(MusicPlayer.getInstance().getCurrentMusic());
                break;
            case 3:
                adapter.panel.setPlayingState(false);
                break;
            case 4:
                adapter.panel.setPlayingState(false);
                break;
            case 5:
                MusicInfo info = (MusicInfo) message.obj;
                adapter.panel.showMusicInfo(info);
                break;
        }
    }
}
