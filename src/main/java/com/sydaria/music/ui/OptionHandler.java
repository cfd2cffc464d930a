/*
 * Routes messages to MusicOption on the handler's thread. A what of 0 downloads the preview, 1
 * passes arg1 as progress, 2 downloads the full song, and other values are ignored.
 */
package com.sydaria.music.ui;

import android.os.Handler;
import android.os.Message;

class OptionHandler extends Handler {
    final MusicOption option;

    OptionHandler(MusicOption option) {
        this.option = option;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 0:
            option.downloadPreview();
            break;
        case 1:
            option.onProgress(msg.arg1);
            return;
        case 2:
            option.downloadFullSong();
            return;
        }
    }
}
