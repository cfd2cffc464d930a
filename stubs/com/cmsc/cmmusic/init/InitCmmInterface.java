// Stand-in for the unavailable music-service SDK (com.cmsc.cmmusic), written for this project.
package com.cmsc.cmmusic.init;

import android.content.Context;

import com.cmsc.cmmusic.common.FullSongManagerInterface;

/**
 * Start-up and shut-down of the SDK. The stand-in holds nothing but a pending order callback.
 */
public final class InitCmmInterface {
    private InitCmmInterface() {
    }

    public static void exitApp(Context context) {
        FullSongManagerInterface.pendingCallback = null;
    }
}
