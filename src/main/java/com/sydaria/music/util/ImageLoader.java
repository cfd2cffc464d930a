/*
 * Loads images by URL, checking a soft-reference memory cache first, then the disk cache, and
 * otherwise downloading on a two-thread pool. On a miss, a LoadTask posts the bitmap back through
 * a CallbackHandler and then saves it to disk and memory. So displayImage either sets a cached
 * bitmap at once or leaves ImageViewCallback to fill the view later. Platforms below API 11 get no
 * memory cache.
 */
package com.sydaria.music.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader {
    private ExecutorService executor = null;
    private LruCache<String, SoftReference<Bitmap>> memoryCache;
    ImageDiskCache diskCache;
    /**
     * -1 means unset; a set targetHeight replaces the computed height in scaleBitmap.
     */
    int targetWidth = -1;
    int targetHeight = -1;

    public ImageLoader(Context context) {
        try {
            if (!isOldSdk()) {
                // One fortieth of the heap limit in bytes; for example a 67108864-byte heap gives
                // 1677721.
                int cacheSize = (int) Runtime.getRuntime().maxMemory() / 40;
                Log.d("freedebug", "mCacheSize = " + cacheSize);
                memoryCache = new BitmapMemoryCache(this, cacheSize);
            }

            if (diskCache == null) {
                diskCache = new ImageDiskCache(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null on any exception or when decoding runs out of memory; otherwise it returns the
     * decoded image scaled to width.
     */
    final Bitmap downloadBitmap(String urlString, int width) {
        Bitmap bitmap = null;
        HttpURLConnection conn = null;
        try {
            URL url = new URL(urlString);
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);
            conn.setDoInput(true);

            try {
                bitmap = BitmapFactory.decodeStream(conn.getInputStream());
            } catch (OutOfMemoryError e) {
                return null;
            }

            if (bitmap != null) {
                bitmap = scaleBitmap(width, bitmap);
            }

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }

        return bitmap;
    }

    /**
     * Keeps the aspect ratio unless targetHeight is set: 400x300 at width 200 gives height
     * 300*200/400 = 150. A width of -1 or 0 returns the bitmap unchanged.
     */
    public Bitmap scaleBitmap(int newWidth, Bitmap bitmap) {
        Bitmap scaled = null;
        if (null != bitmap) {
            if (-1 != newWidth && newWidth != 0) {
                int bitmapWidth = bitmap.getWidth();
                int newHeight = bitmap.getHeight();
                newHeight = newHeight * newWidth / bitmapWidth;
                if (targetHeight != -1) {
                    newHeight = targetHeight;
                }
                try {
                    scaled = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
                } catch (OutOfMemoryError oom) {
                    oom.printStackTrace();
                }
                scaled.getWidth();
                scaled.getHeight();
            } else {
                scaled = bitmap;
            }
        }
        return scaled;
    }

    public Bitmap getFromMemory(String key) {
        // Null without a memory cache, or when the key is absent or its soft reference was cleared.
        return memoryCache != null && memoryCache.get(key) != null ? memoryCache.get(key).get() : null;
    }

    /**
     * A memory hit is returned at whatever width it was first cached. On a miss, a non-empty disk
     * file is decoded, scaled and added to memory; the result is null if neither cache has the
     * image.
     */
    public Bitmap loadCachedBitmap(String key, int width) {
        Bitmap bitmap = null;
        if (getFromMemory(key) != null) {
            bitmap = getFromMemory(key);
        } else if (diskCache.exists(key) && diskCache.fileSize(key) != 0L) {
            bitmap = diskCache.loadBitmap(key);
            if (bitmap != null) {
                try {
                    bitmap = scaleBitmap(width, bitmap);
                    if (bitmap != null) {
                        putToMemory(key, new SoftReference<Bitmap>(bitmap));
                    }
                } catch (Exception e) {
                    return bitmap;
                }
            }
        }
        return bitmap;
    }

    public Bitmap loadBitmapAsync(String url, BitmapCallback callback, int width) {
        // Removing non-word characters can merge URLs, for example ab/c.d and abc/d both become
        // abcd.
        String key = url.replaceAll("[^\\w]", "");
        Bitmap bitmap = loadCachedBitmap(key, width);
        if (bitmap == null) {
            CallbackHandler handler = new CallbackHandler(this, callback, url);
            getExecutor().execute(new LoadTask(this, url, width, handler, key));
        } else {
            return bitmap;
        }
        // Null means the callback will deliver the image later; a non-null return means the
        // callback is never called.
        return null;
    }

    public void displayImage(String url, ImageView imgview, int newWidth, ImageCallback callback) {
        if (callback != null) {
            callback.onLoadStart(null);
        }

        Bitmap bitmap = loadBitmapAsync(url,
                new ImageViewCallback(this, callback, imgview),
                newWidth);

        // Without a cached bitmap the load is still pending, and ImageViewCallback reports its end.
        if (callback != null && bitmap != null) {
            callback.onLoadEnd();
        }

        if (bitmap != null) {
            imgview.setImageBitmap(bitmap);
            imgview.setBackgroundResource(0);

            if (callback != null) {
                callback.onLoadSuccess(bitmap);
            }
        }
    }

    public void putToMemory(String key, SoftReference<Bitmap> ref) {
        // Keeps the first entry for a key while its bitmap is alive; an entry whose reference was
        // cleared can be replaced.
        if (memoryCache != null && getFromMemory(key) == null && ref != null) {
            try {
                memoryCache.put(key, ref);
            } catch (IllegalStateException e) {
                Log.w("freedebug", "IllegalStateException : " + e.getMessage());
            }
        }
    }

    public boolean isOldSdk() {
        return Integer.parseInt(Build.VERSION.SDK) < 11;
    }

    /**
     * Creates the shared two-thread pool lazily, checking again under a class-wide lock.
     */
    public ExecutorService getExecutor() {
        if (executor == null) {
            synchronized (ExecutorService.class) {
                if (executor == null) {
                    executor = Executors.newFixedThreadPool(2);
                }
            }
        }
        return executor;
    }
}
