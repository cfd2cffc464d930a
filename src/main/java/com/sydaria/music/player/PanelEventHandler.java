/*
 * Runs on the thread that built the owning MusicPanelListener and turns each message code into a
 * panel update. Code 0 resets the panel, 1 sets progress from arg1, 3 and 4 show the paused state,
 * and 5 shows the MusicInfo carried in obj. Other codes are ignored.
 */
package com.sydaria.music.player;

import android.os.Handler;
import android.os.Message;

import com.cmsc.cmmusic.common.data.MusicInfo;

class PanelEventHandler extends Handler {
    final MusicPanelListener listener;

    PanelEventHandler(MusicPanelListener listener) {
        this.listener = listener;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            default:
                break;
            case 0:
                listener.panel.reset();
                break;
            case 1:
                listener.panel.setProgress(message.arg1);
                break;
            case 2:
                // On resume, the track is read from the player singleton when the message is
                // handled, not from the message.
                listener.panel.showMusicInfo(MusicPlayer.getInstance().getCurrentMusic());
                break;
            case 3:
                listener.panel.setPlayingState(false);
                break;
            case 4:
                listener.panel.setPlayingState(false);
                break;
            case 5:
                MusicInfo info = (MusicInfo) message.obj;
                listener.panel.showMusicInfo(info);
                break;
        }
    }
}
