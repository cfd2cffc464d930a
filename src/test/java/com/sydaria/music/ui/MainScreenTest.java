/*
 * Drives MusicActivity under Robolectric through five tests. It checks that tabs and pages stay in
 * step, that the chart grid lists and opens charts, and that the banner turns every five seconds,
 * opens string-tagged links, pauses while held and wraps at its ends. It also checks that search
 * shows matches and plays a tapped song. The helpers build rows fresh and write the dots and tab
 * selection as strings of 1s and 0s.
 */
package com.sydaria.music.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sydaria.music.MusicActivity;
import com.sydaria.music.R;
import com.sydaria.music.player.MusicPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Tag of one banner page. The link test also builds a second tag from it by replacing "home"
     * with "vip".
     */
    static final String HOME = "http://m.10086.cn/wireless/html5/index.html#home";
    MusicActivity a;
    ViewPager banner;

    @Before
    public void setUp() {
        a = Robolectric.buildActivity(MusicActivity.class).setup().get();
        banner = a.findViewById(R.id.bannerPager);
    }

    private Fragment page(int i) {
        return a.getFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + i);
    }

    private View row(AbsListView l, int pos) {
        // A null convertView makes the adapter inflate a new row on every call, so no earlier row
        // is reused.
        return l.getAdapter().getView(pos, null, l);
    }

    private AbsListView grid() throws Exception {
        AbsListView g = a.findViewById(R.id.gvCharts);
        // The grid's adapter is set after background work, so the looper runs until it appears.
        Host.await(() -> g.getAdapter());
        return g;
    }

    private Intent tap(AbsListView l, int pos) {
        l.performItemClick(row(l, pos), pos, pos);
        // Returns the activity the tap started, or null when the tap started none.
        return shadowOf(a).getNextStartedActivity();
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private String dots() {
        ViewGroup g = a.findViewById(R.id.viewGroup);
        String s = "";
        for (int i = 0; i < g.getChildCount(); i++) {
            // A dot counts as 1 only when its background came from indicator_selected. For
            // example, "010" means the second of three dots is marked.
            int res = shadowOf(g.getChildAt(i).getBackground()).getCreatedFromResId();
            s += res == R.drawable.indicator_selected ? 1 : 0;
        }
        return s;
    }

    private String selected(View[] tabs) {
        String s = "";
        for (View t : tabs) {
            s += t.isSelected() ? 1 : 0;
        }
        return s;
    }

    private void tick(int expectedPage) {
        // Moves the main looper clock on by five seconds, which lets one auto-scroll step run
        // before the page is checked.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(expectedPage, banner.getCurrentItem());
    }

    private void touch(int action, long time, float x) {
        // Only the action, event time and x change; y stays at 50, so only horizontal movement is
        // simulated.
        banner.dispatchTouchEvent(MotionEvent.obtain(0, time, action, x, 50, 0));
    }

    private SearchFragment search(String key) throws Exception {
        // Tapping the search tab first makes sure the fragment at position 2 exists before its
        // input is used.
        a.findViewById(R.id.tab_search).performClick();
        SearchFragment f = (SearchFragment) page(2);
        f.searchInput.setText(key);
        f.searchButton.performClick();
        return f;
    }

    @Test
    public void tabsAndPagesStayInStep() {
        View[] tabs = {a.findViewById(R.id.tab_charts), a.findViewById(R.id.tab_favorites),
                a.findViewById(R.id.tab_search)};
        Class<?>[] kinds = {OriginalListFragment.class, FavoritesFragment.class, SearchFragment.class};
        ViewPager p = a.findViewById(R.id.pager);
        assertEquals(3, p.getAdapter().getCount());
        String[] want = {"100", "010", "001"};
        // The tabs are tapped from last to first, so each tap moves the pager away from where the
        // previous step left it, starting from page 0.
        for (int i = 2; i >= 0; i--) {
            tabs[i].performClick();
            assertEquals(i, p.getCurrentItem());
            assertTrue(kinds[i].isInstance(page(i)));
            assertEquals(want[i], selected(tabs));
        }
        // Moving the pager directly, not through a tab, must still mark the matching tab through
        // the page listener.
        p.setCurrentItem(1);
        assertEquals("010", selected(tabs));
        assertTrue(a.findViewById(R.id.bottom_player_panel) instanceof MusicPlayerPanel);
        // Under the theme used in tests, both split views are hidden and the navigation bar has no
        // background.
        assertEquals(View.GONE, a.findViewById(R.id.navigation_split_1).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.navigation_split_2).getVisibility());
        assertNull(a.findViewById(R.id.navigation_bar).getBackground());
    }

    @Test
    public void chartGridListsChartsWithMonthlyLast() throws Exception {
        AbsListView g = grid();
        // 16 charts fill positions 0 to 15, with the monthly chart last at 15.
        assertEquals(16, g.getAdapter().getCount());
        assertEquals("新歌榜", text(row(g, 0), R.id.title));
        assertEquals("包月榜", text(row(g, 15), R.id.title));
        // Row 14 is built with the no_poster icon and then reused as convertView for position 15.
        // This checks that a recycled row takes the monthly chart's own icon.
        View recycled = row(g, 14);
        ImageView icon = recycled.findViewById(R.id.icon);
        assertEquals(R.drawable.no_poster, shadowOf(icon.getDrawable()).getCreatedFromResId());
        g.getAdapter().getView(15, recycled, g);
        assertEquals(R.drawable.chart_600783, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, a.findViewById(R.id.tvEmptyInfo).getVisibility());
    }

    @Test
    public void tappingChartOpensItsList() throws Exception {
        AbsListView g = grid();
        Intent i = tap(g, 0);
        assertEquals(MusicListActivity.class.getName(), i.getComponent().getClassName());
        // Chart 0 passes its code and name as extras to MusicListActivity, while the monthly chart
        // at 15 opens BaoyueMusicListActivity.
        assertEquals("100000001", i.getStringExtra("key_code"));
        assertEquals("新歌榜", i.getStringExtra("key_name"));
        assertEquals(BaoyueMusicListActivity.class.getName(), tap(g, 15).getComponent().getClassName());
    }

    @Test
    public void bannerAutoScrollsOpensLinksAndPausesWhileSwiped() {
        assertEquals(3, ((ViewGroup) a.findViewById(R.id.viewGroup)).getChildCount());
        // The banner starts on page 1, and each tick goes 1 to 2 to 3 and back to 1. The dots
        // "010" at page 2 and "100" at page 1 show that the marked dot is the page number minus
        // one.
        tick(2);
        assertEquals("010", dots());
        tick(3);
        tick(1);
        assertEquals("100", dots());
        for (String url : new String[] {HOME, HOME.replace("home", "vip")}) {
            banner.findViewWithTag(url).performClick();
            Intent i = shadowOf(a).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, i.getAction());
            assertEquals(url, i.getDataString());
        }
        // A page whose tag is the empty string starts nothing when tapped.
        banner.findViewWithTag("").performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        // Presses at x 200 and drags left to x 100 over two seconds. While the finger is down, a
        // tick leaves the banner on page 1; after release, the next tick moves it to page 2.
        touch(MotionEvent.ACTION_DOWN, 0, 200);
        touch(MotionEvent.ACTION_MOVE, 1000, 120);
        touch(MotionEvent.ACTION_MOVE, 2000, 100);
        tick(1);
        touch(MotionEvent.ACTION_UP, 2000, 100);
        tick(2);
    }

    @Test
    public void searchListsMatchesAndPlaysTappedSong() throws Exception {
        // The number of dialogs shown before searching lets the empty search prove that it opened
        // no dialog.
        int shown = ShadowDialog.getShownDialogs().size();
        SearchFragment f = search("");
        assertEquals("关键字不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        search("林晓");
        // Search results arrive from background work, so the list is read only once the fragment
        // has an adapter.
        ListView l = Host.await(() -> f.getListAdapter() == null ? null : f.getListView());
        assertEquals(5, l.getAdapter().getCount());
        assertEquals("星河渡口", text(row(l, 0), R.id.music_name));
        assertEquals("林晓", text(row(l, 0), R.id.singer_name));
        // Pausing first means isPlaying can turn true only through the tapped row.
        MusicPlayer.getInstance().pause();
        // The shadow media player needs length info for this stream URL before it can prepare and
        // play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(
                "http://localhost/cmmusic/stream/63000010001.mp3"), new ShadowMediaPlayer.MediaInfo(1000, 0));
        l.performItemClick(row(l, 0), 0, 0);
        assertEquals("63000010001", MusicPlayer.getInstance().getCurrentMusic().getMusicId());
        Host.await(() -> MusicPlayer.getInstance().isPlaying());
        search("无此歌");
        Host.await(() -> f.getListAdapter().getCount() == 0);
        assertEquals(View.GONE, f.getView().findViewById(R.id.search_empty).getVisibility());
    }

    @Test
    public void bannerWrapPagesJumpAndNonStringTagIsIgnored() {
        // Position 0 jumps to 3 and position 4 jumps to 1, so the outer pages copy the last and
        // first real pages. The dots "001" and "100" follow the page jumped to.
        banner.setCurrentItem(0, false);
        assertEquals(3, banner.getCurrentItem());
        assertEquals("001", dots());
        banner.setCurrentItem(4, false);
        assertEquals(1, banner.getCurrentItem());
        assertEquals("100", dots());
        View v = banner.findViewWithTag(HOME);
        // A tag that is not a String, here the Integer 7, makes the click start nothing.
        v.setTag(7);
        v.performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
