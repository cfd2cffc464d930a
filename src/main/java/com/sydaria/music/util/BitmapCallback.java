/*
 * Receives a loaded bitmap, or null when loading failed, together with the URL it came from.
 */
package com.sydaria.music.util;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onBitmapLoaded(Bitmap bitmap, String path);
}
