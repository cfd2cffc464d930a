/*
 * Stores and reads cached images as files in an idraw_img_Cache folder. The folder is under
 * external storage while that is mounted and under the app cache directory otherwise. The choice
 * is made again on every call, so a file saved while storage was mounted is not found after it is
 * unmounted. Images are written as quality-100 JPEG.
 */
package com.sydaria.music.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageDiskCache {
    /**
     * Static but set by each constructor, so the context of the last instance built applies to all
     * instances.
     */
    private static String internalCacheDir = null;
    private static String externalCacheDir = null;

    static {
        externalCacheDir = Environment.getExternalStorageDirectory().getPath();
    }

    public ImageDiskCache(Context context) {
        internalCacheDir = context.getCacheDir().getPath();
    }

    private static String getCacheDir() {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            return externalCacheDir + "/idraw_img_Cache";
        }
        return internalCacheDir + "/idraw_img_Cache";
    }

    /**
     * Returns null when the file is missing or cannot be decoded, or when decoding runs out of
     * memory.
     */
    public Bitmap loadBitmap(String cacheFilePath) {
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeFile(getCacheDir() + File.separator + cacheFilePath);
        } catch (OutOfMemoryError oome) {
            Log.e("freedebug", "OutOfMemoryError");
        } catch (Exception e) {
            Log.d("getBitmap--exception--", "--csy---file");
        }
        return bitmap;
    }

    public void saveBitmap(String file, Bitmap bmp)
            throws IOException {
        if (bmp == null)
            return;
        String cacheDir = getCacheDir();
        File fileCacheDir = new File(cacheDir);
        // mkdir creates only the last folder, so the storage root above it must already exist.
        if (!fileCacheDir.exists()) {
            fileCacheDir.mkdir();
        }
        File cacheFile = new File(cacheDir + File.separator + file);
        cacheFile.createNewFile();
        FileOutputStream fos = new FileOutputStream(cacheFile);
        try {
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } finally {
            fos.close();
        }
    }

    public boolean exists(String key) {
        File cacheFile = new File(getCacheDir() + File.separator + key);
        return cacheFile.exists();
    }

    public long fileSize(String key) {
        File cacheFile = new File(getCacheDir() + File.separator + key);
        return cacheFile.length();
    }
}
