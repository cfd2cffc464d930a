/*
 * Passes an option tapped in a favourites song's dialog to the fragment's downloader, setting that
 * song before running the option id on it.
 */
package com.sydaria.music.ui;

import com.cmsc.cmmusic.common.data.MusicInfo;

class FavoritesOptionListener implements MusicOptionSelectListener {
    final FavoritesFragment fragment;

    FavoritesOptionListener(FavoritesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOptionSelected(MusicInfo music, int option) {
        fragment.downloader.setMusic(music);
        fragment.downloader.doOption(option);
    }
}
