// Stand-in for the unavailable music-service SDK (com.cmsc.cmmusic), written for this project.
package com.cmsc.cmmusic.common;

import android.content.Context;
import android.os.Bundle;

import com.cmsc.cmmusic.common.data.BizInfo;
import com.cmsc.cmmusic.common.data.OrderResult;

/**
 * The full-song order screen shown by OrderActivity. Confirming answers
 * FullSongManagerInterface.pendingCallback (on the main thread) and closes the screen.
 */
public class FullSongDownloadView extends DownloadSongView {

    public FullSongDownloadView(Context context, Bundle bundle) {
        super(context, bundle);
    }

    @Override
    protected void showOrderPolicyView() {
        setupRadioButton(100, BizInfo.typeOfQuality("0"), "标清版");
        setupRadioButton(101, BizInfo.typeOfQuality("1"), "高清版");
        setupRadioButton(102, BizInfo.typeOfQuality("2"), "杜比高清版");
        setupMonTip("本月剩余下载：");
    }

    /** The download URL of the chosen quality when BillingStandIn.paid, else no URL. */
    @Override
    protected void downloadSong(BizInfo bizInfo, String quality) {
        OrderResult result = new OrderResult();
        if (BillingStandIn.paid) {
            result.setResCode(Catalogue.CODE_OK);
            result.setResMsg("成功");
            result.setDownUrl(bizInfo.getDownUrl());
        } else {
            result.setResCode(Catalogue.CODE_NOT_PAID);
            result.setResMsg("未付费");
        }
        CMMusicCallback<OrderResult> callback = FullSongManagerInterface.pendingCallback;
        FullSongManagerInterface.pendingCallback = null;
        MainThread.deliver(callback, result);
        mCurActivity.closeActivity(null);
    }
}
