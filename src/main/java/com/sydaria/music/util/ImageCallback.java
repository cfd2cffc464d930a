package com.sydaria.music.util;

import android.graphics.Bitmap;
import android.view.View;

/**
 * On a cache miss, onLoadEnd and onLoadFailed fire at once, then fire again when the download
 * ends.
 */
public interface ImageCallback {
    public abstract void onLoadEnd();

    public abstract void onLoadFailed(String s);

    public abstract void onLoadStart(View view);

    public abstract void onLoadSuccess(Bitmap bitmap);
}
