package com.sydaria.music.ui;

import android.text.TextUtils;

import com.cmsc.cmmusic.common.OnlineListenerMusicInterface;
import com.cmsc.cmmusic.common.data.StreamRsp;

/**
 * Runs on RingtoneSetter.executor: asks for the song's URL and has the option download it. No URL
 * sends nothing.
 */
class MusicUrlQueryRunnable implements Runnable {
    final MusicOption option;

    MusicUrlQueryRunnable(MusicOption option) {
        this.option = option;
    }

    @Override
    public void run() {
        StreamRsp rsp = OnlineListenerMusicInterface.getStream(option.context, option.music.getMusicId(), "0");
        if (rsp != null && !TextUtils.isEmpty(rsp.getStreamUrl())) {
            option.previewUrl = rsp.getStreamUrl();
            option.handler.sendEmptyMessage(0);
        }
    }
}
