/*
 * A tap closes the option dialog held by the song's item.
 */
package com.sydaria.music.ui;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
	final MusicItem item;

	DismissClickListener(MusicItem item) {
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		item.dialog.dismiss();
	}
}
