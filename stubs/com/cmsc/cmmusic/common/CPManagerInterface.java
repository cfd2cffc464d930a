// Stand-in for the unavailable music-service SDK (com.cmsc.cmmusic), written for this project.
package com.cmsc.cmmusic.common;

import android.content.Context;
import android.util.Log;

import com.cmsc.cmmusic.common.data.OrderResult;
import com.cmsc.cmmusic.common.data.QueryResult;

/**
 * Monthly package (CP month) of the stand-in, driven by BillingStandIn.subscribed and .paid.
 * Callbacks arrive on the main thread.
 */
public final class CPManagerInterface {
    static final String PRODUCT_NAME = "包月下载";

    private CPManagerInterface() {
    }

    /** resMsg is "已订购" when subscribed, else "未订购". */
    public static QueryResult queryCPMonth(Context context, String serviceId) {
        QueryResult result = new QueryResult();
        result.setResCode(Catalogue.CODE_OK);
        result.setName(PRODUCT_NAME);
        result.setResMsg(BillingStandIn.subscribed ? "已订购" : "未订购");
        return result;
    }

    /** Orders the package: succeeds only when BillingStandIn.paid. */
    public static void openCPMonth(Context context, String serviceId, String orderId,
            CMMusicCallback<OrderResult> callback) {
        Log.i("CMMusicStandIn", "openCPMonth " + serviceId + " " + orderId);
        OrderResult result = new OrderResult();
        if (BillingStandIn.paid) {
            result.setResCode(Catalogue.CODE_OK);
            result.setResMsg("订购成功");
        } else {
            result.setResCode(Catalogue.CODE_NOT_PAID);
            result.setResMsg("订购失败");
        }
        MainThread.deliver(callback, result);
    }

    /** The song's download URL of quality codeRate, only when subscribed. */
    public static void queryCPFullSongDownloadUrl(Context context, String serviceId, String musicId,
            String codeRate, CMMusicCallback<OrderResult> callback) {
        OrderResult result = new OrderResult();
        Catalogue.Song song = Catalogue.get().song(musicId);
        String url = song == null ? null : song.downUrl(codeRate);
        if (!BillingStandIn.subscribed) {
            result.setResCode(Catalogue.CODE_NOT_PAID);
            result.setResMsg("未订购");
        } else if (url == null) {
            result.setResCode(Catalogue.CODE_UNKNOWN_SONG);
            result.setResMsg("没有该音质的歌曲");
        } else {
            result.setResCode(Catalogue.CODE_OK);
            result.setResMsg("成功");
            result.setDownUrl(url);
        }
        MainThread.deliver(callback, result);
    }
}
