/*
 * Reports the playback position and reposts itself one second later, forming a loop that only
 * removeCallbacks stops.
 */
package com.sydaria.music.player;

class PlayerProgressRunnable implements Runnable {
    final MusicPlayer player;

    PlayerProgressRunnable(MusicPlayer player) {
        this.player = player;
    }

    public void run() {
        player.notifyProgress();
        player.handler.postDelayed(this, 1000L);
    }
}
