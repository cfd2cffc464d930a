/*
 * Click listener that moves the MusicPlayer singleton to its previous track, whichever view was
 * clicked.
 */
package com.sydaria.music.ui;

import android.view.View;

import com.sydaria.music.player.MusicPlayer;

class StopClickListener implements View.OnClickListener {
	final MusicPlayerPanel panel;

	StopClickListener(MusicPlayerPanel panel){
		this.panel = panel;
	}
	
	@Override
	public void onClick(View v) {
		MusicPlayer.getInstance().previous();
	}
}
