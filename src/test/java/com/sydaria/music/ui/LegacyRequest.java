/*
 * Robolectric shadow for DownloadManager.Request. setDestinationInExternalPublicDir creates the
 * public folder for the given type, then points the request at sub inside it. It returns the real
 * request so calls can still be chained.
 */
package com.sydaria.music.ui;

import android.app.DownloadManager;
import android.os.Environment;

import java.io.File;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDownloadManager;

/** A legacy-storage device: any public folder may receive downloads. */
@Implements(DownloadManager.Request.class)
public class LegacyRequest extends ShadowDownloadManager.ShadowRequest {
    @RealObject
    DownloadManager.Request real;

    @Implementation
    protected DownloadManager.Request setDestinationInExternalPublicDir(String type, String sub) {
        File dir = Environment.getExternalStoragePublicDirectory(type);
        dir.mkdirs();
        setDestinationFromBase(dir, sub);
        return real;
    }
}
