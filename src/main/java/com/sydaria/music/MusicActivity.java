/*
 * Builds the main screen. onCreate styles the navigation bar and links the three tabs to the pager
 * both ways: a tab tap moves the pager, and a page change marks the matching tab. The bottom
 * player panel follows the shared MusicPlayer through a listener that is added in onCreate and
 * removed in onDestroy, so a destroyed screen's panel stops getting player events.
 */
package com.sydaria.music;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.sydaria.music.player.MusicPanelListener;
import com.sydaria.music.player.MusicPlayer;
import com.sydaria.music.ui.MusicPagerAdapter;
import com.sydaria.music.ui.MusicPlayerPanel;
import com.sydaria.music.util.ThemeManager;

/**
 * Main screen: three tabs over a pager of the charts, favourites and search pages, and the player
 * panel at the bottom.
 */
public class MusicActivity extends Activity implements View.OnClickListener {

	private ViewPager pager;
	/**
	 * Tab index and pager position are the same number: tabs 0, 1 and 2 are pages 0, 1 and 2.
	 * onClick and onPageSelected both rely on this.
	 */
	private View[] tabs;
	private MusicPanelListener playerListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.music_main);
		ThemeManager.applyNavigationBackground(findViewById(R.id.navigation_bar));
		ThemeManager.applyNavigationBarSplit(findViewById(R.id.navigation_split_1));
		ThemeManager.applyNavigationBarSplit(findViewById(R.id.navigation_split_2));
		tabs = new View[] { findViewById(R.id.tab_charts), findViewById(R.id.tab_favorites),
				findViewById(R.id.tab_search) };
		for (View tab : tabs) {
			tab.setOnClickListener(this);
		}
		pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new MusicPagerAdapter(this, getFragmentManager()));
		pager.setOnPageChangeListener(new PageChangeListener(this));
		// The pager starts at position 0, so the first tab is marked here to match before any page
		// change happens.
		onPageSelected(0);

		MusicPlayerPanel playerPanel = (MusicPlayerPanel) findViewById(R.id.bottom_player_panel);
		// The panel is filled with the player's current song now, before any player event arrives.
		playerPanel.showMusicInfo(MusicPlayer.getInstance().getCurrentMusic());
		playerListener = new MusicPanelListener(playerPanel);
		MusicPlayer.getInstance().addListener(playerListener);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The listener removed here is the same object that onCreate added, so the player no
		// longer holds this screen's panel.
		MusicPlayer.getInstance().removeListener(playerListener);
	}

	/**
	 * A tab tap selects its page.
	 */
	@Override
	public void onClick(View v) {
		for (int i = 0; i < tabs.length; i++) {
			if (tabs[i] == v) {
				// Only a view found in tabs moves the pager; any other view leaves it where it is.
				pager.setCurrentItem(i);
			}
		}
	}

	/**
	 * Marks the tab of the selected page.
	 */
	void onPageSelected(int position) {
		for (int i = 0; i < tabs.length; i++) {
			tabs[i].setSelected(i == position);
		}
	}
}
