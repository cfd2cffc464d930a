/*
 * Shows one music list titled by the key_name extra and keyed by key_code, loading pages with
 * MusicListTask on RingtoneSetter's executor. The first non-empty musicList creates the adapter,
 * footer and list binding, and later batches are appended. Tapping a row gives the adapter's list
 * to the shared MusicPlayer under musicCode and plays that row. The player-panel listener added in
 * initViews is removed in onDestroy.
 */
package com.sydaria.music.ui;

import android.app.ListActivity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cmsc.cmmusic.common.data.MusicInfo;
import com.sydaria.music.R;
import com.sydaria.music.player.MusicPanelListener;
import com.sydaria.music.player.MusicPlayer;
import com.sydaria.music.util.RingtoneSetter;
import com.sydaria.music.util.ThemeManager;

import java.util.List;

public class MusicListActivity extends ListActivity {

	private String musicName;
	private MusicInfoAdapter adapter;
	private MusicPlayerPanel playerPanel;

	private MusicPanelListener playerListener;
	private TextView emptyView;
	private TextView titleView;
	String musicCode;

	/**
	 * Created with the activity instance, so it exists before onCreate runs.
	 */
	private Handler handler = new MusicListHandler(this);
	LinearLayout footerView;
	/**
	 * Created in initViews, so it stays null until onCreate has run.
	 */
	MusicDownloader downloader;
	boolean hasMore;
	private MusicOptionSelectListener optionListener = new MusicListOptionListener(
			this);
	List<MusicInfo> musicList;

	private AbsListView.OnScrollListener scrollListener = new MusicListScrollListener(this);

	/**
	 * Page counter starting at 1; decrementPage steps it back and never lets it go below 0.
	 */
	int page = 1;

	private void initViews() {
		emptyView = (TextView) findViewById(R.id.empty_view);
		titleView = (TextView) findViewById(R.id.music_list_title);
		titleView.setText(musicName);
		ThemeManager.applyMusicListTitleSplit(findViewById(R.id.title_split));
		playerPanel = (MusicPlayerPanel) findViewById(R.id.bottom_player_panel);
		playerPanel.showMusicInfo(MusicPlayer.getInstance().getCurrentMusic());
		downloader = new MusicDownloader(this);
		playerListener = new MusicPanelListener(playerPanel);
		getListView().setOnScrollListener(scrollListener);
		ThemeManager.applyMusicListDivider(getListView());
		MusicPlayer.getInstance().addListener(playerListener);

		// Starts the first page load once the panel and list are ready.
		loadMusic(false);
	}

	final void loadMusic(boolean more) {
		new MusicListTask(this, more).executeOnExecutor(RingtoneSetter.executor);
	}

	private void addFooter() {
		footerView = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.listview_footer, null);
		// updateList calls this before setListAdapter; older ListView versions reject footers
		// added after an adapter is set. The footer is not selectable, so onListItemClick only
		// sees music rows.
		getListView().addFooterView(footerView, null, false);
	}


	/**
	 * Steps back one page: from 1 the counter goes to 0, and at 0 it stays at 0.
	 */
	final void decrementPage() {
		--page;
		if (page < 0) {
			page = 0;
		}
	}

	final void updateList() {
		// A null or empty musicList changes nothing, so the empty view stays visible.
		if (musicList != null && musicList.size() > 0) {
			// The adapter, footer and list binding are created only on the first non-empty batch.
			if (adapter == null) {
				adapter = new MusicInfoAdapter(this);
				adapter.setOptionListener(optionListener);
				addFooter();
				setListAdapter(adapter);
			}
			emptyView.setVisibility(View.GONE);
			// Appends rather than replaces, so each batch grows the rows.
			adapter.addMusics(musicList);
		}
		if (musicList != null
				&& musicList.size() > 0
				&& (hasMore || musicList.size() < 30)) {
			getListView().removeFooterView(footerView);
		}

	}


	public void onClickBack(View view) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.music_list_copy);
		
		// Both extras are read before initViews, which sets the title from musicName and starts
		// the first load.
		musicName = getIntent().getStringExtra("key_name");
		musicCode = getIntent().getStringExtra("key_code");
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Detaching the listener stops the shared player from updating this destroyed activity's
		// panel.
		MusicPlayer.getInstance().removeListener(playerListener);
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// Row positions match playlist indices because the only extra row is the footer, which
		// comes after the songs.
		MusicPlayer.getInstance().setPlaylistWithId(musicCode, adapter.getMusicList());
		((MusicItem) v).playAt(position);
	}

}
