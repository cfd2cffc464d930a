/*
 * Process-wide singleton that plays a playlist of MusicInfo entries through one MediaPlayer. It
 * uses a local mp3 under MusicApp.musicPlayerDir when one exists and otherwise fetches a stream
 * URL on a background executor. init must run before getInstance. Start, pause, resume and
 * completion are sent to the registered PlayerListeners. A PlayerProgressRunnable posted to the
 * handler reports the position once a second until completion removes it. StreamFetcher reads
 * currentMusic and calls playUrl off the main thread.
 */
package com.sydaria.music.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;

import com.cmsc.cmmusic.common.data.MusicInfo;
import com.sydaria.music.MusicApp;
import com.sydaria.music.util.RingtoneSetter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MusicPlayer {
    private static MusicPlayer instance;
    /**
     * Reposts itself every second; playUrl and resume remove any pending copy before posting, so
     * only one chain runs.
     */
    Runnable progressUpdater = new PlayerProgressRunnable(this);
    private List<PlayerListener> listeners;
    private List<MusicInfo> playlist;
    private MediaPlayer mediaPlayer;
    /**
     * Track length in whole seconds, set when a track starts; for example 215400 ms becomes 215.
     */
    private int duration;

    /**
     * Names the list last given to setPlaylistWithId; setPlaylist sets it to null, so the next
     * keyed call replaces the list.
     */
    private String playlistKey;
    MusicInfo currentMusic;
    private int currentIndex;
    Context context;
    /**
     * Created in the constructor, so it is bound to the thread that calls init, and progress
     * reports run there.
     */
    Handler handler;

    private MusicPlayer(Context context) {
        this.context = context;
        this.handler = new Handler();
        this.mediaPlayer = new MediaPlayer();
        this.playlist = new ArrayList<MusicInfo>();
        this.listeners = new ArrayList<PlayerListener>();
    }

    /*
     * Get static MusicPlayer instance which should have initialized before.
     */
    public static MusicPlayer getInstance() {
        if (instance == null) {
            throw new NullPointerException("MusicPlayer Uninitialized.");
        }
        return instance;
    }

    /*
     * Initialize static MusicPlayer instance.
     */
    public static void init(Context context) {
        if (instance == null) {
            instance = new MusicPlayer(context);
        }
    }

    /*
     * Play a new url. If the url is remote address, play stream.
     */
    void playUrl(String url) {
        try {
            // A fresh player is needed because setDataSource is only allowed in the idle state.
            releasePlayer();
            mediaPlayer.setDataSource(url);
            // prepare blocks until the source is ready; for remote streams this call comes from
            // StreamFetcher on an executor thread.
            mediaPlayer.prepare();
            mediaPlayer.start();
            duration = mediaPlayer.getDuration() / 1000;
            handler.removeCallbacks(progressUpdater);
            handler.post(progressUpdater);
            notifyTrackChanged();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // Synchronized with the main thread's calls, so none of them reaches a released player while a
    // stream starts on an executor thread.
    private synchronized void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = new MediaPlayer();
            // The completion listener belongs to each instance, so it is set again on every
            // replacement.
            mediaPlayer.setOnCompletionListener(new PlayerCompletionListener(this));
        }
    }

    /**
     * Each notify method skips null entries in listeners.
     */
    private void notifyTrackChanged() {
        for (PlayerListener l : listeners) {
            if (l != null) {
                l.onMusicChanged(getCurrentMusic());
            }
        }
    }

    private void notifyPaused() {
        for (PlayerListener l : listeners) {
            if (l != null) {
                l.onPause();
            }
        }
    }

    private void notifyResumed() {
        for (PlayerListener l : listeners) {
            if (l != null) {
                l.onResume();
            }
        }
    }

    /**
     * Synchronized with releasePlayer, so the position is never read from a player that is being
     * swapped; it is reported in whole seconds.
     */
    final synchronized void notifyProgress() {
        for (PlayerListener l : listeners) {
            if (l != null) {
                l.onProgress(mediaPlayer.getCurrentPosition() / 1000);
            }
        }
    }

    /**
     * Called from PlayerCompletionListener after it has stopped the progress chain.
     */
    final void notifyCompletion() {
        for (PlayerListener l : listeners) {
            if (l != null) {
                l.onCompletion();
            }
        }
    }


    /**
     * Does nothing on an empty playlist; it uses currentIndex as is, so callers clamp the index
     * first.
     */
    private void playCurrent() {
        if (playlist.size() > 0) {
            playIndex(currentIndex);
        }
    }

    /*
     * Play one music pointed by index.
     */
    public void playIndex(int index) {
        // The index must lie inside the playlist; otherwise get throws after currentIndex has
        // already been changed.
        currentIndex = index;
        currentMusic = playlist.get(index);
        Log.d("MusicPlayerTAG", "mCurrentMusic = " + currentMusic);
        // Looks for directory + song name + .mp3, the same pattern that MusicDownloader records
        // for its saved files.
        File file = new File(MusicApp.musicPlayerDir + currentMusic.getSongName() + ".mp3");
        if (file.exists()) {
            Log.d("MusicPlayerTAG", "play local file " + file.getAbsolutePath());
            playUrl(file.getAbsolutePath());
        } else {
            // With no local file, the stream lookup and playback run on the shared RingtoneSetter
            // executor.
            RingtoneSetter.executor.execute(new StreamFetcher(this));
        }
    }

    public void addListener(PlayerListener l) {
        listeners.add(l);
    }

    /**
     * The same key with a different size replaces the contents. The same key with the same size
     * keeps the old list, so 10 new items under an old 10-item key are ignored. A new key always
     * replaces the list and is stored. A null key throws.
     */
    public void setPlaylistWithId(String key, List<MusicInfo> list) {
        if (key.equals(playlistKey)) {
            if (playlist.size() != list.size()) {
                playlist.clear();
                playlist.addAll(list);
                return;
            }
        } else {
            playlistKey = key;
            playlist.clear();
            playlist.addAll(list);
        }
    }

    public void setPlaylist(List<MusicInfo> list) {
        playlist.clear();
        playlist.addAll(list);
        playlistKey = null;
    }

    /*
     * Play previous music in playlist. If current
     * music is the first one, it is played again.
     */
    public void previous() {
        // On an empty playlist the index becomes -1, the lower clamp sets it to 0, and playCurrent
        // then does nothing.
        currentIndex--;
        // A shorter playlist set meanwhile may leave the index past its end.
        if (currentIndex >= playlist.size()) {
            currentIndex = playlist.size() - 1;
        }
        if (currentIndex < 0) {
            currentIndex = 0;
        }

        playCurrent();
    }

    public void removeListener(PlayerListener listener) {
        listeners.remove(listener);
    }

    /*
     * Get the music info that currently on play.
     */
    public MusicInfo getCurrentMusic() {
        return currentMusic;
    }

    public int getDuration() {
        return duration;
    }

    /*
     * Check if current music is playing.
     */
    public synchronized boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    /*
     * Play next music in playlist. If current music
     * is the last one, it is played again.
     */
    public void next() {
        // For the last of 5 items, index 4 becomes 5 and is clamped back to 4. On an empty
        // playlist the index becomes -1, which playCurrent never uses.
        currentIndex++;
        if (currentIndex >= playlist.size()) {
            currentIndex = playlist.size() - 1;
        }

        playCurrent();
    }

    /*
     * Pause current music.
     */
    public synchronized void pause() {
        // Only a playing player is paused, so repeated calls notify listeners once.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            notifyPaused();
        }
    }

    /*
     * Resume the paused state.
     */
    public synchronized void resume() {
        // Pause leaves the progress chain running, so it is removed before posting to keep a
        // single one-second chain.
        if (!isPlaying() && playlist.size() > 0) {
            mediaPlayer.start();
            handler.removeCallbacks(progressUpdater);
            handler.post(progressUpdater);
            notifyResumed();
        }
    }
}
