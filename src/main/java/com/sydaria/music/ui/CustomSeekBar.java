/*
 * A seek bar that ignores touch input, so only code can move its progress.
 */
package com.sydaria.music.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class CustomSeekBar extends SeekBar {

	public CustomSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false declines every touch, drags included.
		return false;
	}

}
