/*
 * Pauses banner auto-scroll while a finger is down or moving on the pager, and restarts it when
 * the finger lifts.
 */
package com.sydaria.music.ui;

import android.view.MotionEvent;
import android.view.View;

class PageTouchListener implements View.OnTouchListener {
    final OriginalListFragment fragment;

    PageTouchListener(OriginalListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
        case  MotionEvent.ACTION_DOWN:
            fragment.stopAutoScroll();
            break;
        case  MotionEvent.ACTION_UP:
            fragment.startAutoScroll();
            break;
        case  MotionEvent.ACTION_MOVE:
            fragment.stopAutoScroll();
            break;
        default:
            break;
        }
        // Returning false leaves the event unconsumed, so the pager still handles the drag.
        return false;
    }
}
