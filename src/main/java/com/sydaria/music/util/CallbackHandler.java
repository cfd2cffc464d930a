/*
 * Delivers a finished LoadTask result to its BitmapCallback on the thread this handler was created
 * on. It passes the bitmap from the message along with the original URL.
 */
package com.sydaria.music.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class CallbackHandler extends Handler {
    private final BitmapCallback callback;
    final ImageLoader loader;
    private final String url;

    CallbackHandler(ImageLoader imageLoader, BitmapCallback bitmapCallback, String imageUrl) {
        loader = imageLoader;
        callback = bitmapCallback;
        url = imageUrl;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        callback.onBitmapLoaded((Bitmap) message.obj, url);
    }
}
