/*
 * Click listener that moves the MusicPlayer singleton to its next track, whichever view was
 * clicked.
 */
package com.sydaria.music.ui;

import android.view.View;

import com.sydaria.music.player.MusicPlayer;

class NextClickListener implements View.OnClickListener {
	final MusicPlayerPanel panel;

	NextClickListener(MusicPlayerPanel panel){
		this.panel = panel;
	}
	
	@Override
	public void onClick(View v) {
		MusicPlayer.getInstance().next();
	}
}
