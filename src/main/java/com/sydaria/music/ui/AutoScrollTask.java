/*
 * Advances the banner pager by one page each time it runs, then calls the fragment's
 * startAutoScroll again.
 */
package com.sydaria.music.ui;

class AutoScrollTask implements Runnable {
    final OriginalListFragment fragment;

    AutoScrollTask(OriginalListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        int index = fragment.bannerIndex + 1;
        fragment.bannerIndex = index;
        // With 3 dots the modulus is 4, so indexes 1 to 3 show pages 1 to 3, and index 4 gives 0,
        // which resets to page 1.
        int target = index % (fragment.indicatorDots.length + 1);
        // wrap around to the first real page
        if (target == 0) {
            target = 1;
            fragment.bannerIndex = target;
        }
        fragment.bannerPager.setCurrentItem(target, false);
        fragment.startAutoScroll();
    }
}
