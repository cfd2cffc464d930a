/*
 * Handles the end of a track by first stopping the once-a-second progress chain and then telling
 * listeners, so no progress report follows completion.
 */
package com.sydaria.music.player;

import android.media.MediaPlayer;

class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    final MusicPlayer player;

    PlayerCompletionListener(MusicPlayer player) {
        this.player = player;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        player.handler.removeCallbacks(player.progressUpdater);
        player.notifyCompletion();
    }
}
