// Stand-in for the unavailable music-service SDK (com.cmsc.cmmusic), written for this project.
package com.cmsc.cmmusic.common;

import android.app.Activity;
import android.os.Bundle;

/**
 * The stand-in order screen. Its extras carry the song id (FullSongManagerInterface.EXTRA_MUSIC_ID).
 */
public class OrderActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FullSongDownloadView(this, getIntent().getExtras()));
    }

    /** Closes the order screen; the bundle is not used by the stand-in. */
    public void closeActivity(Bundle bundle) {
        finish();
    }
}
