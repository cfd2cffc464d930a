/*
 * A favorites row that always opens the option dialog without its download entry, and shows its
 * position with a themed favorite icon.
 */
package com.sydaria.music.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.sydaria.music.util.ThemeManager;

public class FavoritesMusicItem extends MusicItem {

	public FavoritesMusicItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void findViews() {
		super.findViews();
	}

	@Override
	protected void showOptionDialog(int type) {
		// type 1 hides the download entry of the option dialog
		super.showOptionDialog(1);
	}

	@Override
	protected void setMusicIndex(int position) {
		// Replaces MusicItem's numeric index text with the theme's favorite icon for this
		// position.
		ThemeManager.setFavoriteIcon(indexView, position);
	}
}
