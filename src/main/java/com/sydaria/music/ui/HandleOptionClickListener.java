package com.sydaria.music.ui;

import android.view.View;

/**
 * A row tap closes the dialog and hands the song and the row's tag to the list's listener.
 */
class HandleOptionClickListener implements View.OnClickListener {
	final MusicItem item;

	HandleOptionClickListener(MusicItem item) {
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		item.dialog.dismiss();
		item.optionListener.onOptionSelected(item.musicInfo, (Integer) v.getTag());
	}
}
