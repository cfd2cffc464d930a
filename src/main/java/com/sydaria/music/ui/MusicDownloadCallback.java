/*
 * Receives the order result. A null result or an empty download URL falls back to
 * checkOrderStatus. Otherwise the URL is stored on the option before message 2 is sent, so the
 * handler finds it already set.
 */
package com.sydaria.music.ui;

import android.text.TextUtils;

import com.cmsc.cmmusic.common.CMMusicCallback;
import com.cmsc.cmmusic.common.data.OrderResult;

/**
 * A full-song URL starts the download; without one the monthly subscription is checked.
 */
class MusicDownloadCallback implements CMMusicCallback<OrderResult> {
    final QueryDownloadUrlTask task;

    MusicDownloadCallback(QueryDownloadUrlTask task) {
        this.task = task;
    }

    @Override
    public void operationResult(OrderResult result) {
        if (result != null && !TextUtils.isEmpty(result.getDownUrl())) {
            task.option.fullSongUrl = result.getDownUrl();
            task.option.handler.sendEmptyMessage(2);
        } else {
            task.option.checkOrderStatus();
        }
    }
}
