/*
 * Applies a finished load to an ImageView and the caller's ImageCallback. onLoadEnd always comes
 * first. Then the image is set, the background removed and onLoadSuccess reported; if the bitmap
 * or view is null, onLoadFailed is called with an empty message.
 */
package com.sydaria.music.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

class ImageViewCallback implements BitmapCallback {
    private final ImageCallback callback;
    final ImageLoader loader;
    private final ImageView imageView;

    ImageViewCallback(ImageLoader imageLoader, ImageCallback imageCallback, ImageView view) {
        loader = imageLoader;
        callback = imageCallback;
        imageView = view;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, String url) {
        if (callback != null) {
            callback.onLoadEnd();
        }
        if (bitmap != null && imageView != null) {
            imageView.setImageBitmap(bitmap);
            imageView.setBackgroundResource(0);
            if (callback != null) {
                callback.onLoadSuccess(bitmap);
            }
        } else if (callback != null) {
            callback.onLoadFailed("");
        }
    }
}
