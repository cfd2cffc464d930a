// Stand-in for the unavailable music-service SDK (com.cmsc.cmmusic), written for this project.
package com.cmsc.cmmusic.common;

import android.os.Handler;
import android.os.Looper;

import com.cmsc.cmmusic.common.data.Result;

/**
 * Delivers the stand-in's callbacks on the main thread, as the app's callbacks expect.
 */
final class MainThread {
    private MainThread() {
    }

    static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    /** Runs task now when already on the main thread, else posts it there. */
    static void runOrPost(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            post(task);
        }
    }

    /** Posts callback.operationResult(result); a null callback is ignored. */
    static <T extends Result> void deliver(final CMMusicCallback<T> callback, final T result) {
        if (callback == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                callback.operationResult(result);
            }
        });
    }
}
