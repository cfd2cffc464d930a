/*
 * Saves two songs from chart list "113" through its option dialog, then pauses and resumes the
 * main screen and waits for the favourites list to hold two rows. It checks that the rows keep the
 * save order, show the favourites icon and have empty index text. Tapping the first row plays its
 * song, and the second row's option dialog hides the row tagged 0 and shows the row tagged 3.
 */
package com.sydaria.music.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ListActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sydaria.music.MusicActivity;
import com.sydaria.music.R;
import com.sydaria.music.player.MusicPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void savedSongsShowInSavedOrderAndPlay() throws Exception {
        ActivityController<MusicActivity> c = Robolectric.buildActivity(MusicActivity.class).setup();
        // A pager fragment is found by the tag "android:switcher:", the pager id and its position.
        // Position 1 is the favourites page.
        FavoritesFragment f = Host.await(() -> (FavoritesFragment) c.get().getFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":1"));
        ListActivity a = SongActionsTest.open(MusicListActivity.class, "113");
        SongActionsTest.option(a, 1, 0);
        SongActionsTest.option(a, 0, 0);
        c.pause().resume();
        ListView lv = f.getListView();
        Host.await(() -> lv.getAdapter().getCount() == 2);
        // Song and singer names alternate, so row i expects names[2 * i] and names[2 * i + 1]. For
        // example, row 1 checks indexes 2 and 3.
        String[] names = { "人海中的你", "苏晴", "岁月如歌谣", "陈默" };
        View[] rows = new View[2];
        for (int i = 0; i < 2; i++) {
            View r = rows[i] = lv.getAdapter().getView(i, null, lv);
            assertEquals(names[2 * i], text(r, R.id.music_name));
            assertEquals(names[2 * i + 1], text(r, R.id.singer_name));
            assertEquals("", text(r, R.id.music_index));
            TextView index = r.findViewById(R.id.music_index);
            assertEquals(R.drawable.favorites_music_icon,
                    shadowOf(index.getCompoundDrawables()[0]).getCreatedFromResId());
        }
        // The stream URL is registered with the shadow media player with a 60000 ms length, so the
        // player can prepare and start it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://localhost/cmmusic/stream/63001130002.mp3"),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        lv.performItemClick(rows[0], 0, 0);
        // Playback starts after background work, so the looper is run until the player reports
        // playing.
        Host.await(() -> MusicPlayer.getInstance().isPlaying());
        assertEquals("63001130002", MusicPlayer.getInstance().getCurrentMusic().getMusicId());
        Dialog d = SongActionsTest.dialog(rows[1]);
        assertEquals(View.GONE, SongActionsTest.tag(d, 0).getVisibility());
        assertTrue(SongActionsTest.tag(d, 3).isShown());
    }
}
