/*
 * Queries the monthly subscription status for a service id on a background thread. If the result
 * message matches the expected text, it shows a toast on the UI thread; otherwise it starts the
 * subscription flow with OrderCallback as the listener. onPreExecute and onCheckDone do nothing.
 */
package com.sydaria.music.ui;

import android.os.AsyncTask;
import android.util.Log;

import com.cmsc.cmmusic.common.CPManagerInterface;
import com.cmsc.cmmusic.common.data.QueryResult;

class BaoyueCheckTask extends AsyncTask<Void, Void, Void> {
    final BaoyueMusicListActivity activity;

    BaoyueCheckTask(BaoyueMusicListActivity activity) {
        this.activity = activity;
    }

    protected Void checkBaoyueStatus(Void... params) {
        QueryResult result = CPManagerInterface.queryCPMonth(activity.getApplicationContext(), "YOUR_CP_SERVICE_ID");
        // A null result is handled like a non-matching message, so it also leads to openCPMonth.
        if (result != null && "已订购".equals(result.getResMsg())) {
            Log.d("MusicListActivityTAG", "msg = " + result.getResMsg());
            Log.d("MusicListActivityTAG", "name = " + result.getName());
            Log.d("MusicListActivityTAG", "resCode = " + result.getResCode());
            Log.d("MusicListActivityTAG", "resultCode = " + result.getResCode());
            // The toast has to be shown from the UI thread, and this method runs inside
            // doInBackground.
            activity.runOnUiThread(new SubscribedToast(this));
        } else {
            Log.d("MusicListActivityTAG", "not a baoyue user");
            // The order id is the fixed prefix followed by the current time in milliseconds, so
            // calls made in different milliseconds get different ids.
            CPManagerInterface.openCPMonth(activity.getApplicationContext(), "YOUR_CP_SERVICE_ID", "cporder2"
                    + System.currentTimeMillis(), new OrderCallback(this));
        }
        return null;
    }

    protected void onCheckDone(Void result) {
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected Void doInBackground(Void... params) {
        return checkBaoyueStatus(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        onCheckDone(result);
    }
}
