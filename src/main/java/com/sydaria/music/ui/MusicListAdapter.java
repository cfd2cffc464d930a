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

/**
 * Holds a growing list of MusicInfo rows for a ListView. Each row is drawn by a MusicItem view
 * that reports option choices to one shared listener.
 */
public class MusicListAdapter extends BaseAdapter {
    private Context context;
    private List<MusicInfo> musicList;
    private MusicOptionSelectListener optionListener;

    public MusicListAdapter(Context context) {
        this.context = context;
        musicList = new ArrayList<MusicInfo>();
    }

    /**
     * Returns the adapter's own list rather than a copy, so changes made through it skip
     * notifyDataSetChanged.
     */
    public List<MusicInfo> getMusicList() {
        return musicList;
    }

    public void setOptionListener(MusicOptionSelectListener l) {
        optionListener = l;
    }

    public void addMusics(List<MusicInfo> musics) {
        // Null or empty batches are ignored and trigger no refresh. Other batches are appended
        // after the existing rows.
        if (musics != null && musics.size() > 0) {
            musicList.addAll(musics);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return musicList.size();
    }

    @Override
    public Object getItem(int pos) {
        return musicList.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(int pos, View view, ViewGroup parent) {
        // Recycled views are reused as they are. The root of R.layout.music_item must be a
        // MusicItem, or the casts below fail.
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.music_item, null);
        }
        ((MusicItem) view).setMusicInfo(musicList.get(pos), pos);
        ((MusicItem) view).setOnMusicOptionSelectListener(optionListener);
        return view;
    }

}
