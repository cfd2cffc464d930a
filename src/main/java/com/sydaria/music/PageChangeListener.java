/*
 * Forwards each page selection of a ViewPager to MusicActivity.onPageSelected and logs
 * scroll-state changes; scroll offsets are ignored.
 */
package com.sydaria.music;

import android.support.v4.view.ViewPager;
import android.util.Log;

class PageChangeListener implements ViewPager.OnPageChangeListener {
	
	final MusicActivity activity;
	
	PageChangeListener(MusicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) 
	{
		this.activity.onPageSelected(position);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
	}

	@Override
	public void onPageScrollStateChanged(int state) 
	{
		Log.d("MusicActivityTAG", "onPageScrollStateChanged state = " + state);
	}

}
