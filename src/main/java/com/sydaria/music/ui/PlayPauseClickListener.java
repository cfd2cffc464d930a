/*
 * Toggles playback on the MusicPlayer singleton: it pauses when the player reports playing and
 * resumes otherwise. The button image is not changed here.
 */
package com.sydaria.music.ui;

import android.view.View;

import com.sydaria.music.player.MusicPlayer;

class PlayPauseClickListener implements View.OnClickListener {
	final MusicPlayerPanel panel;

	PlayPauseClickListener(MusicPlayerPanel panel){
		this.panel = panel;
	}
	
	@Override
	public void onClick(View v) {
		if (MusicPlayer.getInstance().isPlaying()) {
			MusicPlayer.getInstance().pause();
		} else {
			MusicPlayer.getInstance().resume();
		}
	}
}
