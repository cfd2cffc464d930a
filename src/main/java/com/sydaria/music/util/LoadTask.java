/*
 * Downloads one image on the loader's executor and hands it to the handler for delivery. It then
 * stores the image in the disk and memory caches under the precomputed key. Delivery is sent
 * before caching, so the callback may run while the file is still being written.
 */
package com.sydaria.music.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.lang.ref.SoftReference;

class LoadTask implements Runnable {
    final ImageLoader loader;
    private final Handler handler;
    private final String cacheKey;
    private final int width;
    private final String url;

    LoadTask(ImageLoader imageLoader, String url, int width, Handler handler, String cacheKey) {
        loader = imageLoader;
        this.url = url;
        this.width = width;
        this.handler = handler;
        this.cacheKey = cacheKey;
    }

    public void run() {
        Bitmap bitmap = loader.downloadBitmap(url, width);
        Message message = handler.obtainMessage();
        message.obj = bitmap;
        handler.sendMessage(message);

        try {
            // A failed download passes null here, and saveBitmap then returns without writing.
            loader.diskCache.saveBitmap(cacheKey, bitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }

        SoftReference<Bitmap> ref = new SoftReference<Bitmap>(bitmap);
        loader.putToMemory(cacheKey, ref);
    }
}
