package com.sydaria.music;

import android.support.v4.view.ch;
import android.util.Log;

/**
 * Forwards page selection to MusicActivity. The other callbacks only log or do nothing.
 */
class PageChangeListener implements ch {
	
	final MusicActivity activity;
	
	PageChangeListener(MusicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(int position) 
	{
		// Only this callback reaches the activity.
		this.activity.onPageSelected(position);
	}

	@Override
	public void a(int position, float positionOffset, int positionOffsetPixels)
	{
	}

	@Override
	public void b(int state) 
	{
		Log.d("MusicActivityTAG", "onPageScrollStateChanged paramAnonymousInt = " + state);
	}

}
