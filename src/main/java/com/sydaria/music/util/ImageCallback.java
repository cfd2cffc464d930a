package com.sydaria.music.util;

import android.graphics.Bitmap;
import android.view.View;

/**
 * For a cached bitmap, onLoadEnd and onLoadSuccess fire at once. On a cache miss, onLoadEnd and
 * then onLoadSuccess or onLoadFailed fire when the download ends.
 */
public interface ImageCallback {
    void onLoadEnd();

    void onLoadFailed(String s);

    void onLoadStart(View view);

    void onLoadSuccess(Bitmap bitmap);
}
