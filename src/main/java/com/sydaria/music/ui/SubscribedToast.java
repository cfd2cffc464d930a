/*
 * Shows a short fixed toast using the activity's application context. BaoyueCheckTask posts it
 * with runOnUiThread.
 */
package com.sydaria.music.ui;

import android.widget.Toast;

class SubscribedToast implements Runnable {
    final BaoyueCheckTask task;

    SubscribedToast(BaoyueCheckTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        Toast.makeText(task.activity.getApplicationContext(), "亲，您已经是包月用户啦", Toast.LENGTH_SHORT).show();
    }
}
