/*
 * Lists saved favorites from the music content URI and requeries them through
 * FavoritesQueryHandler each time the fragment resumes. The static queryHandler is replaced in
 * every onCreate. As a result, queryFavorites uses the handler of the most recently created
 * instance and must not be called before any instance's onCreate has run. Rows play from musicList
 * when tapped.
 */
package com.sydaria.music.ui;

import android.app.ListFragment;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.cmsc.cmmusic.common.data.MusicInfo;
import com.sydaria.music.R;
import com.sydaria.music.database.MusicTable;
import com.sydaria.music.player.MusicPlayer;
import com.sydaria.music.util.ThemeManager;

import java.util.ArrayList;
import java.util.List;

public class FavoritesFragment extends ListFragment {

	FavoritesCursorAdapter adapter;
	MusicDownloader downloader;
	private MusicOptionSelectListener optionListener = new FavoritesOptionListener(
			this);

	/**
	 * Static, so other classes can call queryFavorites without holding the fragment.
	 */
	public static FavoritesQueryHandler queryHandler;
	List<MusicInfo> musicList;

	public static FavoritesFragment newInstance() {
		return new FavoritesFragment();
	}

	public static void queryFavorites() {
		// Token 0, no cookie, selection, arguments or sort order: every row in the provider's
		// default order, with MusicTable's columns.
		queryHandler.startQuery(0, null, MusicTable.musicUri,
				MusicTable.projection, null, null, null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		ThemeManager.applyBestListDivider(getListView());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// musicList starts empty here, and a tap passes it to the player as it stands.
		musicList = new ArrayList<MusicInfo>();
		downloader = new MusicDownloader(getActivity());
		adapter = new FavoritesCursorAdapter(getActivity());
		adapter.setOptionSelectListener(optionListener);
		setListAdapter(adapter);
		queryHandler = new FavoritesQueryHandler(this, getActivity()
				.getContentResolver());

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is inflated with no parent, so container and its layout params are not used.
		return LayoutInflater.from(getActivity()).inflate(
				R.layout.favorites_fragment, null);

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// The clicked position indexes this list, so its order must match the adapter's rows.
		MusicPlayer.getInstance().setPlaylist(musicList);
		Log.d("freedebug", "onListItemClick list size = " + musicList.size()
				+ ",pos = " + position);
		((MusicItem) v).playAt(position);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so the list reflects favorites changed on other screens.
		queryFavorites();
	}

}
