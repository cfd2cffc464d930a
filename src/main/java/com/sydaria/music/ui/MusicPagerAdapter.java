/*
 * Supplies a fixed three-page pager with the original list, favorites and search fragments, in
 * that order.
 */
package com.sydaria.music.ui;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.support.v13.app.FragmentPagerAdapter;

public class MusicPagerAdapter extends FragmentPagerAdapter {

	public MusicPagerAdapter(Context context, FragmentManager fm) {
		super(fm);
	}

	@Override
	public int getCount() {
		return 3;
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment = null;

		switch (position) {
		case 0:
			fragment = OriginalListFragment.newInstance();
			break;
		case 1:
			fragment = FavoritesFragment.newInstance();
			break;
		case 2:
			fragment = SearchFragment.newInstance();
			break;
		}

		// Any position outside 0 to 2 returns null.
		return fragment;
	}

}
