/*
 * Opens the URL stored as a clicked view's tag through the fragment's openUrl. A missing tag, a
 * non-String tag or an empty string is only logged.
 */
package com.sydaria.music.ui;

import android.util.Log;
import android.view.View;

class TagClickListener implements View.OnClickListener {
    final OriginalListFragment fragment;

    TagClickListener(OriginalListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Object tag = view.getTag();
        Log.d("OriginalListFragmentTAG", "onClick()");
        // A null tag also fails the instanceof check and returns here.
        if (!(tag instanceof String)) {
            Log.d("OriginalListFragmentTAG", "tag is not a string");
            return;
        }

        String url = (String) tag;
        if ("".equals(url)) {
            Log.d("OriginalListFragmentTAG", "url is empty");
        } else {
            fragment.openUrl(url);
        }
    }
}
