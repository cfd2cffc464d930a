// Stand-in for the unavailable music-service SDK (com.cmsc.cmmusic), written for this project.
package com.cmsc.cmmusic.common;

import android.content.Context;

import com.cmsc.cmmusic.common.data.OrderResult;

/**
 * Vibrate ring downloads: the song's ring URL, only when BillingStandIn.paid. Callbacks arrive
 * on the main thread.
 */
public final class VibrateRingManagerInterface {
    private VibrateRingManagerInterface() {
    }

    public static void queryVibrateRingDownloadUrl(Context context, String musicId,
            CMMusicCallback<OrderResult> callback) {
        OrderResult result = new OrderResult();
        Catalogue.Song song = Catalogue.get().song(musicId);
        if (!BillingStandIn.paid) {
            result.setResCode(Catalogue.CODE_NOT_PAID);
            result.setResMsg("未付费");
        } else if (song == null || song.ringUrl == null) {
            result.setResCode(Catalogue.CODE_UNKNOWN_SONG);
            result.setResMsg("歌曲不存在");
        } else {
            result.setResCode(Catalogue.CODE_OK);
            result.setResMsg("成功");
            result.setDownUrl(song.ringUrl);
        }
        MainThread.deliver(callback, result);
    }
}
