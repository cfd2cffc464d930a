/*
 * Keyword search screen. searchMusic runs SearchTask on RingtoneSetter's executor, and the search
 * button gets a SearchClickListener once the activity exists. showResults turns musicList into a
 * MusicInfoAdapter and gives the same list to the MusicPlayer singleton as its playlist. Tapping a
 * row plays that list from the tapped position.
 */
package com.sydaria.music.ui;

import android.app.ListFragment;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cmsc.cmmusic.common.data.MusicInfo;
import com.sydaria.music.R;
import com.sydaria.music.player.MusicPlayer;
import com.sydaria.music.util.RingtoneSetter;
import com.sydaria.music.util.ThemeManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.List;

/**
 * 通过输入关键字，进行音乐搜索。可从搜索结果中选择歌曲进行播放。
 */
public class SearchFragment extends ListFragment {
	Button searchButton;
	EditText searchInput;
	private TextView emptyView;

	private MusicOptionSelectListener optionListener = new SearchOptionListener(
			this);
	List<MusicInfo> musicList;
	MusicDownloader downloader;

	public static SearchFragment newInstance() {
		return new SearchFragment();
	}

	/** 获取本机的ip地址。 */
	public static String getLocalIpAddress() {
		// Walks the interfaces in the order the system lists them and returns the first IPv4
		// address that is not loopback. If none is found, or any exception is thrown, it returns
		// an empty string.
		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface
					.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf
						.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress()) {
						if (inetAddress instanceof Inet4Address) {
							return inetAddress.getHostAddress();
						}
					}
				}
			}
		} catch (Exception ex) {
		}
		return "";
	}

	final void searchMusic() {	
		new SearchTask(this).executeOnExecutor(RingtoneSetter.executor);
	}

	/** 展示搜索到的音乐列表。 */
	final void showResults() {
		Log.d("SearchFragmentTAG","获取的音乐列表为："+musicList);
		// Any non-null list, even an empty one, hides the empty view. addMusics ignores an empty
		// list, so that case shows no rows and no empty text.
		if (musicList != null) {
			emptyView.setVisibility(View.GONE);

			MusicInfoAdapter adapter = new MusicInfoAdapter(getActivity());
			adapter.setOptionListener(optionListener);
			adapter.addMusics(musicList);
			setListAdapter(adapter);
			ThemeManager.applyBestListDivider(getListView());

			// The player gets the same list the adapter was filled from, so row positions match
			// playlist indices.
			MusicPlayer.getInstance().setPlaylist(musicList);
			Log.d("SearchFragmentTAG","显示列表完成");
		} else {
			emptyView.setVisibility(View.VISIBLE);
			Log.d("SearchFragmentTAG","隐藏列表");
		}
	}

	public void hideKeyboard(View view) {
		InputMethodManager imm = (InputMethodManager) view.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The soft keyboard is hidden only when the input method manager reports being active.
		if (imm.isActive()) {
			imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		downloader = new MusicDownloader(getActivity());
		// searchButton is already bound here because onCreateView runs before onActivityCreated.
		searchButton.setOnClickListener(new SearchClickListener(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View root = LayoutInflater.from(getActivity()).inflate(
				R.layout.fragment_search, null);
		searchButton = (Button) root.findViewById(R.id.btnSearch);
		searchInput = (EditText) root.findViewById(R.id.edtSearchInput);
		emptyView = (TextView) root.findViewById(R.id.search_empty);

		return root;
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// The playlist is set again on each tap so that playAt's position indexes musicList, even
		// if the player was given another list after showResults.
		MusicPlayer.getInstance().setPlaylist(musicList);
		((MusicItem) v).playAt(position);
	}
}
