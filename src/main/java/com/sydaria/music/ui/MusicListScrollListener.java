/*
 * Watches the song list's scrolling: the footer comes off while activity.hasMore is set, and the
 * next page is loaded when a scroll state changes with the last row in view and hasMore unset.
 */
package com.sydaria.music.ui;

import android.widget.AbsListView;

class MusicListScrollListener implements AbsListView.OnScrollListener {
    final MusicListActivity activity;

    MusicListScrollListener(MusicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // This runs for every scroll step, not only once.
        if (activity.hasMore) {
            activity.getListView().removeFooterView(activity.footerView);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // load the next page once the last row is visible
        if (view.getLastVisiblePosition() == view.getCount() - 1 && !activity.hasMore) {
            activity.page++;
            activity.loadMusic(true);
        }
    }
}
