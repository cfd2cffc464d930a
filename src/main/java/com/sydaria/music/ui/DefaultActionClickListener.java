package com.sydaria.music.ui;

import android.view.View;

/**
 * The option button opens the full option dialog; FavoritesMusicItem turns the type into 1.
 */
class DefaultActionClickListener implements View.OnClickListener {
	final MusicItem item;

	DefaultActionClickListener(MusicItem item) {
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		item.showOptionDialog(0);
	}
}
