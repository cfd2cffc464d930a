package com.sydaria.music.ui;

import android.os.AsyncTask;
import android.util.Log;

import com.cmsc.cmmusic.common.CMMusicCallback;
import com.cmsc.cmmusic.common.CPManagerInterface;
import com.cmsc.cmmusic.common.data.OrderResult;
import com.cmsc.cmmusic.common.data.QueryResult;

/**
 * Checks the monthly subscription off the UI thread and opens the monthly order when it is
 * missing, as BaoyueCheckTask does. The order's result is only logged.
 */
class MonthlySubscribeTask extends AsyncTask<Void, Void, Void> implements CMMusicCallback<OrderResult> {
    final MusicOption option;

    MonthlySubscribeTask(MusicOption option) {
        this.option = option;
    }

    @Override
    protected Void doInBackground(Void... params) {
        QueryResult result = CPManagerInterface.queryCPMonth(option.context, "YOUR_CP_SERVICE_ID");
        if (result == null || !"已订购".equals(result.getResMsg())) {
            CPManagerInterface.openCPMonth(option.context, "YOUR_CP_SERVICE_ID", "cporder2"
                    + System.currentTimeMillis(), this);
        }
        return null;
    }

    @Override
    public void operationResult(OrderResult result) {
        Log.d("BaoyueMusicOption", "openCPMonth result = " + result);
    }
}
