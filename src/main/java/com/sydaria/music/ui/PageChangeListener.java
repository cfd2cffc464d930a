/*
 * Keeps the banner's indicator dots in step with the pager and makes the banner loop. Pages 1
 * through the dot count hold real content. Selecting a page beyond them jumps to page 1, and
 * selecting page 0 jumps to the last real page, both without animation. When scrolling comes to
 * rest after a drag with no settling phase, the pager also swaps between the first and last real
 * pages.
 */
package com.sydaria.music.ui;

import android.support.v4.view.ViewPager;
import android.util.Log;

import com.sydaria.music.R;

final class PageChangeListener implements ViewPager.OnPageChangeListener {
    boolean settling;
    final OriginalListFragment fragment;

    PageChangeListener(OriginalListFragment fragment) {
        this.fragment = fragment;
        settling = false;
    }

    @Override
    public void onPageSelected(int pos) {
        Log.d("OriginalListFragmentTAG", "onPageSelected : " + pos);
        // All dots are cleared first so that exactly one ends up selected below.
        for (int i = 0; i < fragment.indicatorDots.length; i++) {
            fragment.indicatorDots[i].setBackgroundResource(R.drawable.indicator_unselected);
        }

        // Worked example with 3 dots: page 4 jumps to page 1 and lights dot 0, page 0 jumps to
        // page 3 and lights dot 2, and page 2 lights dot 1.
        if (pos > fragment.indicatorDots.length) {
            Log.d("OriginalListFragmentTAG", "setCurrentItem 1");
            fragment.bannerPager.setCurrentItem(1, false);
            fragment.indicatorDots[0].setBackgroundResource(R.drawable.indicator_selected);
        } else if (pos < 1) {
            Log.d("OriginalListFragmentTAG", "setCurrentItem " + fragment.indicatorDots.length);
            fragment.bannerPager.setCurrentItem(fragment.indicatorDots.length, false);
            fragment.indicatorDots[fragment.indicatorDots.length - 1]
                    .setBackgroundResource(R.drawable.indicator_selected);
        } else {
            Log.d("OriginalListFragmentTAG", "setCurrentItem " + pos);
            fragment.indicatorDots[pos - 1].setBackgroundResource(R.drawable.indicator_selected);
        }
    }

    @Override
    public void onPageScrolled(int pos, float offset, int offsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        Log.d("OriginalListFragmentTAG", "onPageScrollStateChanged state = " + state + ", currentIndex = "
                + fragment.bannerPager.getCurrentItem());
        // The flag is set on settling and cleared when a drag starts.
        switch (state) {
        case ViewPager.SCROLL_STATE_SETTLING:
            settling = true;
            break;
        case ViewPager.SCROLL_STATE_DRAGGING:
            settling = false;
            break;
        case ViewPager.SCROLL_STATE_IDLE:
            // If the adapter has two pages beyond the dots, count minus 2 is the last real page.
            // The animated setCurrentItem here enters settling itself, which sets the flag and
            // stops the next idle state from jumping back.
            if (fragment.bannerPager.getCurrentItem() == fragment.bannerPager.getAdapter().getCount() - 2 && !settling) {
                fragment.bannerPager.setCurrentItem(1);
            } else if (fragment.bannerPager.getCurrentItem() == 1 && !settling) {
                fragment.bannerPager.setCurrentItem(fragment.bannerPager.getAdapter().getCount() - 2);
            }
            break;
        }
    }
}
