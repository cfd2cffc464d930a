/*
 * Caches the icon and title views of one chart row so ChartAdapter can rebind a recycled row
 * without looking them up again.
 */
package com.sydaria.music.ui;

import android.widget.ImageView;
import android.widget.TextView;

class ChartViewHolder {
    ImageView icon;
    TextView title;
    final ChartAdapter adapter;

    ChartViewHolder(ChartAdapter adapter) {
        this.adapter = adapter;
    }
}
