/*
 * Receives the result of the subscription order opened by BaoyueCheckTask and passes it to
 * onOrderResult, which does nothing.
 */
package com.sydaria.music.ui;

import com.cmsc.cmmusic.common.CMMusicCallback;
import com.cmsc.cmmusic.common.data.OrderResult;
import com.cmsc.cmmusic.common.data.Result;

class OrderCallback implements CMMusicCallback {
    final BaoyueCheckTask task;

    OrderCallback(BaoyueCheckTask task) {
        this.task = task;
    }

    public void onOrderResult(OrderResult result) {
    }

    @Override
    public void operationResult(Result result) {
        // The cast assumes the library delivers an OrderResult here; any other Result subtype
        // would throw ClassCastException.
        onOrderResult((OrderResult) result);
    }
}
