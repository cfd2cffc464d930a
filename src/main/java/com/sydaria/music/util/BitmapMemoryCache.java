/*
 * Memory cache for ImageLoader whose values are soft references to bitmaps, each weighed in bytes
 * against maxSize.
 */
package com.sydaria.music.util;

import android.graphics.Bitmap;
import android.util.Log;
import android.util.LruCache;

import java.lang.ref.SoftReference;

class BitmapMemoryCache extends LruCache {
    final ImageLoader loader;

    BitmapMemoryCache(ImageLoader imageLoader, int maxSize) {
        super(maxSize);
        loader = imageLoader;
    }

    /**
     * Size is bytes per row times height, so 100 rows of 400 bytes weigh 40000; a cleared
     * reference weighs 0.
     */
    protected int bitmapSize(String s, SoftReference<Bitmap> reference) {
        int bitmapSize = 0;
        if (reference.get() != null) {
            Bitmap bitmap = reference.get();
            int rowBytes = bitmap.getRowBytes();
            int height = bitmap.getHeight();
            bitmapSize = height * rowBytes;
        } else {
            Log.w("freedebug", "bitmap is gced");
        }
        return bitmapSize;
    }

    protected int sizeOf(Object key, Object value) {
        return bitmapSize((String) key, (SoftReference) value);
    }
}
