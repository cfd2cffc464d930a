package com.sydaria.music.util;

import android.content.ContentValues;
import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Also owns the shared 4-thread pool that the player uses for stream lookups.
 */
public class RingtoneSetter {
    public static final ExecutorService executor = Executors.newFixedThreadPool(4);

    public static void setAsRingtone(Context context, String filePath) {
        // A null path does nothing.
        if (filePath != null) {
            // the audio file to use as ringtone
            final File file = new File(filePath);

            // Describe the audio for the content resolver
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
            values.put(MediaStore.MediaColumns.TITLE, file.getName());
            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
            // Flags the entry as a ringtone only, so it is not listed as music, notification or
            // alarm sound.
            values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
            values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
            values.put(MediaStore.Audio.Media.IS_ALARM, false);
            values.put(MediaStore.Audio.Media.IS_MUSIC, false);

            // Insert it into the database
            Uri uri = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());
            Uri newUri = context.getContentResolver().insert(uri, values);

            // This replaces the system default ringtone, which needs permission to write system
            // settings. A refused insert leaves it as it was.
            if (newUri != null) {
                RingtoneManager
                        .setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, newUri);
            }
        }
    }
}
