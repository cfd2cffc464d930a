/*
 * Launches the splash and waits for the activity it starts, then opens MusicActivity with that
 * intent. It waits for the charts grid to get an adapter and prints each tab's label with its
 * selection state, then each chart's title. Host.await runs the main looper between checks so
 * results from background work can arrive.
 */
package com.sydaria.music;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.sydaria.music.ui.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as the launcher does, with Robolectric as the Android host, and prints what the
 * main screen shows. Not a test: run it with `mvn -B -q test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        final LoadingActivity splash = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // The splash starts the main screen only after a delay, so the started intent is polled
        // instead of read at once.
        Intent main = Host.await(() -> shadowOf(splash).getNextStartedActivity());
        MusicActivity activity = Robolectric.buildActivity(MusicActivity.class, main).setup().get();
        final GridView grid = activity.findViewById(R.id.gvCharts);
        ListAdapter charts = Host.await(() -> grid.getAdapter());

        StringBuilder screen = new StringBuilder("Tabs:");
        for (int id : new int[] { R.id.tab_charts, R.id.tab_favorites, R.id.tab_search }) {
            View tab = activity.findViewById(id);
            screen.append("  ").append(((TextView) tab).getText()).append(tab.isSelected() ? " (selected)" : "");
        }
        screen.append("\nCharts:");
        for (int i = 0; i < charts.getCount(); i++) {
            // Each row is built fresh, with a null convertView, so every title comes straight from
            // the adapter.
            View item = charts.getView(i, null, grid);
            screen.append("\n  ").append(((TextView) item.findViewById(R.id.title)).getText());
        }
        System.out.println(screen);
    }
}
