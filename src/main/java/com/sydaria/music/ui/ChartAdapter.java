/*
 * Lists ChartInfo entries, with each row showing the chart name and an icon chosen from the
 * numeric chart code. Rows are inflated once, and their views are cached in a ChartViewHolder
 * stored as the row's tag, so recycled rows skip findViewById. setCharts must be called before the
 * list asks for a count, because charts starts out null.
 */
package com.sydaria.music.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cmsc.cmmusic.common.data.ChartInfo;
import com.sydaria.music.R;

import java.util.List;

public class ChartAdapter extends BaseAdapter {
    private Context context;
    private List<ChartInfo> charts;

    public ChartAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list is stored by reference and no change notification is sent here, so callers must
     * refresh the list view themselves.
     */
    public void setCharts(List<ChartInfo> charts) {
        this.charts = charts;
    }

    @Override
    public int getCount() {
        return charts.size();
    }

    @Override
    public Object getItem(int pos) {
        return charts.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        // Item ids are just positions, so they are not stable when the list changes.
        return pos;
    }

    @Override
    public View getView(int pos, View item, ViewGroup parent) {
        ChartViewHolder holder = null;
        if (item == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflating with a null parent means the parent does not apply the layout params of
            // the row's root.
            item = inflater.inflate(R.layout.chart_item, null);
            holder = new ChartViewHolder(this);
            holder.icon = (ImageView) item.findViewById(R.id.icon);
            holder.title = (TextView) item.findViewById(R.id.title);
            item.setTag(holder);
        } else {
            holder = (ChartViewHolder) item.getTag();
        }

        ChartInfo chart = charts.get(pos);
        // The title is set before the switch so that the monthly chart case can override it.
        holder.title.setText(chart.getChartName());
        int code;
        // A code that is not a plain integer, including a null code, raises NumberFormatException
        // and becomes 0, which maps to the default icon; for example, "abc" shows no_poster.
        try {
            code = Integer.parseInt(chart.getChartCode());
        } catch (NumberFormatException e) {
            code = 0;
        }
        // Every branch sets the icon. This matters for recycled rows, because a reused row would
        // otherwise keep the previous chart's image.
        switch (code) {
            case 100000001:
                holder.icon.setImageResource(R.drawable.chart_100000001);
                break;
            case 100000002:
                holder.icon.setImageResource(R.drawable.chart_100000002);
                break;
            case 100000003:
                holder.icon.setImageResource(R.drawable.chart_100000003);
                break;
            case 100000004:
                holder.icon.setImageResource(R.drawable.chart_100000004);
                break;
            case 100000005:
                holder.icon.setImageResource(R.drawable.chart_100000005);
                break;
            case 100000006:
                holder.icon.setImageResource(R.drawable.chart_100000006);
                break;
            case 100000007:
                holder.icon.setImageResource(R.drawable.chart_100000007);
                break;
            case 100000008:
                holder.icon.setImageResource(R.drawable.chart_100000008);
                break;
            case 100000009:
                holder.icon.setImageResource(R.drawable.chart_100000009);
                break;
            case 100000010:
                holder.icon.setImageResource(R.drawable.chart_100000010);
                break;
            case 113:
                holder.icon.setImageResource(R.drawable.chart_113);
                break;
            case 114:
                holder.icon.setImageResource(R.drawable.chart_114);
                break;
            case 116:
                holder.icon.setImageResource(R.drawable.chart_116);
                break;
            case 117:
                holder.icon.setImageResource(R.drawable.chart_117);
                break;
            case 600783:
                // monthly-package chart has no name from the server
                holder.icon.setImageResource(R.drawable.chart_600783);
                holder.title.setText("包月榜");
                break;
            default:
                holder.icon.setImageResource(R.drawable.no_poster);
        }
        return item;
    }

}
