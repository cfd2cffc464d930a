package com.sydaria.music.ui;

import android.content.Context;

import com.sydaria.music.util.RingtoneSetter;

/**
 * MusicOption for the chart lists, search and favourites: 0 saves to favourites, 1 downloads the
 * full song through the SDK's order screen, 3 sets the vibrate ring as ringtone. Other ids are
 * ignored.
 */
public class MusicDownloader extends MusicOption {

    public MusicDownloader(Context context) {
        super(context);
        handler = new MusicDownloaderHandler(this);
    }

    @Override
    public void doOption(int id) {
        switch (id) {
        case 0:
            super.doOption(id);
            return;
        case 1:
            RingtoneSetter.executor.execute(new FullSongUrlRunnable(this));
            return;
        case 3:
            RingtoneSetter.executor.execute(new VibrateRingUrlRunnable(this));
            return;
        default:
            return;
        }
    }
}
