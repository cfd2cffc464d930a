package com.sydaria.music.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

class SearchClickListener implements View.OnClickListener {
    final SearchFragment fragment;

    SearchClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // An empty keyword only shows a short toast. Otherwise the keyboard is hidden before the
        // search starts.
        if (TextUtils.isEmpty(fragment.searchInput.getText())) {
            Toast.makeText(fragment.getActivity(), "关键字不能为空", Toast.LENGTH_SHORT).show();
        } else {
            fragment.hideKeyboard(fragment.searchButton);
            fragment.searchMusic();
        }
    }
}
