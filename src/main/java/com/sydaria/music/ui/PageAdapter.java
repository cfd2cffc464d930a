/*
 * Serves a fixed list of banner page views to the ViewPager and uses each view itself as its page
 * key.
 */
package com.sydaria.music.ui;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

import java.util.List;

final class PageAdapter extends PagerAdapter {
    final OriginalListFragment fragment;
    private List<View> pages = null;

    public PageAdapter(OriginalListFragment fragment, List pageList) {
        this.fragment = fragment;
        // The list is stored by reference, so getCount follows later changes to it. Those changes
        // must be announced with notifyDataSetChanged.
        pages = pageList;
    }

    @Override
    public void destroyItem(View container, int pos, Object page) {
        ((ViewPager) container).removeView(pages.get(pos));
    }

    @Override
    public void finishUpdate(View container) {
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Object instantiateItem(View container, int pos) {
        Log.d("OriginalListFragmentTAG", "instantiateItem :" + pos);
        ((ViewPager) container).addView(pages.get(pos), 0);
        return pages.get(pos);
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // Comparing by identity works because instantiateItem returns the same view it added.
        return view == obj;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        // Returning null means no pager state is saved, and restoreState has nothing to read.
        return null;
    }

    @Override
    public void startUpdate(View container) {
    }
}
