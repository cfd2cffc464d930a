// Stand-in for the unavailable music-service SDK (com.cmsc.cmmusic), written for this project.
package com.cmsc.cmmusic.common;

import android.content.Context;
import android.content.Intent;

import com.cmsc.cmmusic.common.data.OrderResult;

/**
 * Full-song purchase: shows the stand-in order screen (OrderActivity), whose confirm answers the
 * pending callback on the main thread.
 */
public final class FullSongManagerInterface {
    /** Intent extra (and bundle key) holding the song id for OrderActivity. */
    public static final String EXTRA_MUSIC_ID = "musicId";

    /** The callback of the order screen currently shown; null when none. */
    public static CMMusicCallback<OrderResult> pendingCallback;

    private FullSongManagerInterface() {
    }

    /**
     * May be called from any thread; the activity is started on the main thread (at once when
     * already there).
     */
    public static void getFullSongDownloadUrl(final Context context, String musicId,
            CMMusicCallback<OrderResult> callback) {
        pendingCallback = callback;
        final Intent intent = new Intent(context, OrderActivity.class);
        intent.putExtra(EXTRA_MUSIC_ID, musicId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MainThread.runOrPost(new Runnable() {
            @Override
            public void run() {
                context.startActivity(intent);
            }
        });
    }
}
