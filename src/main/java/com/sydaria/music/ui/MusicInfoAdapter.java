/*
 * List adapter over a list of MusicInfo that only grows: addMusics appends entries, and getView
 * binds each entry to a recycled or newly inflated MusicItem row together with the shared option
 * listener.
 */
package com.sydaria.music.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cmsc.cmmusic.common.data.MusicInfo;
import com.sydaria.music.R;

import java.util.ArrayList;
import java.util.List;

/** 音乐列表适配器。完成音乐信息的展示。 */
public class MusicInfoAdapter extends BaseAdapter {
	/**
	 * Starts empty and is only added to. getMusicList hands out this same list, so changes made
	 * through it skip notifyDataSetChanged.
	 */
	private List<MusicInfo> musicList;
	private Context context;
	private MusicOptionSelectListener optionListener;

	public MusicInfoAdapter(Context context) {
		this.context = context;
		musicList = new ArrayList<MusicInfo>();
	}

	public List<MusicInfo> getMusicList() {
		return this.musicList;
	}

	public void setOptionListener(MusicOptionSelectListener listener) {
		this.optionListener = listener;
	}

	public void addMusics(List<MusicInfo> musics) {
		// Null or empty input is ignored and triggers no refresh.
		if (musics != null && musics.size() > 0) {
			this.musicList.addAll(musics);
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return musicList.size();
	}

	@Override
	public Object getItem(int position) {
		return musicList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;

		if (view == null) {
			// The layout's root must be a MusicItem because both calls below cast it. The listener
			// is set again on every bind and stays null if setOptionListener was never called.
			view = LayoutInflater.from(context)
					.inflate(R.layout.musicinfo, null);
		}

		((MusicItem) view).setMusicInfo(musicList.get(position), position);
		((MusicItem) view).setOnMusicOptionSelectListener(optionListener);

		return view;
	}
}
