/*
 * Checks paging on the chart list screens: the first page loads when the screen starts, and
 * further pages load when the list reaches its end in the idle scroll state. Once no more pages
 * follow, the footer is gone. On the monthly chart the load-more control starts an order only
 * without a subscription. The test calls the list's scroll listener itself to report the idle
 * state.
 */
package com.sydaria.music.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.cmsc.cmmusic.common.BillingStandIn;
import com.sydaria.music.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SongListTest {

    @After
    public void reset() {
        // Static, so it is reset to keep a subscription set here from reaching other tests.
        BillingStandIn.subscribed = false;
    }

    static <T extends android.app.Activity> T open(Class<T> c, String code, String name) {
        Intent i = new Intent().putExtra("key_code", code).putExtra("key_name", name);
        // Does not wait for the list; callers use rows for that.
        return Robolectric.buildActivity(c, i).setup().get();
    }

    static int rows(ListView lv, int n) throws Exception {
        // The supplier gives n only when the adapter is set and getCount, which includes footer
        // views, equals n, else null; rows(lv, 31) with one footer means 30 songs.
        return Host.await(() -> lv.getAdapter() != null && lv.getCount() == n ? n : null);
    }

    private static void toEnd(ListView lv) {
        while (lv.getLastVisiblePosition() < lv.getCount() - 1) lv.scrollListBy(lv.getHeight());
        // The loop above scrolls one list height at a time until the last item, possibly the
        // footer, is visible; idling runs what the scrolls posted.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static void scrollToEnd(ListView lv) {
        toEnd(lv);
        // The listener is called directly with SCROLL_STATE_IDLE, the state in which the screen is
        // expected to load the next page.
        shadowOf(lv).getOnScrollListener().onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    @Test
    public void chartLoadsPagesOnScrollUntilTheEnd() throws Exception {
        MusicListActivity a = open(MusicListActivity.class, "100000001", "新歌榜");
        ListView lv = a.getListView();
        rows(lv, 31);
        assertEquals(1, lv.getFooterViewsCount());
        toEnd(lv);
        // A tap on the footer and a second of looper time; the title must still be the chart name
        // afterwards.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
            lv.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, a.footerView.getTop() + 5, 0));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("新歌榜", ((TextView) a.findViewById(R.id.music_list_title)).getText().toString());
        scrollToEnd(lv);
        // The next page brings 35 items and removes the footer.
        rows(lv, 35);
        assertEquals(0, lv.getFooterViewsCount());
        scrollToEnd(lv);
        // Once hasMore is true, a further scroll to the end must leave page and the item count
        // unchanged.
        Host.await(() -> a.hasMore);
        int page = a.page;
        scrollToEnd(lv);
        assertEquals(page, a.page);
        assertEquals(35, lv.getCount());
        ((ViewGroup) a.findViewById(R.id.music_list_title).getParent()).getChildAt(0).performClick();
        // Clicking the first child of the title's parent must finish the activity.
        assertTrue(a.isFinishing());
    }

    @Test
    public void shortChartHasNoFooter() throws Exception {
        MusicListActivity a = open(MusicListActivity.class, "113", "华语金曲榜");
        rows(a.getListView(), 5);
        // A chart of 5 songs gets no footer.
        assertEquals(0, a.getListView().getFooterViewsCount());
    }

    @Test
    public void monthlyLoadMoreOrdersUnlessSubscribed() throws Exception {
        BaoyueMusicListActivity a = open(BaoyueMusicListActivity.class, "600783", "包月榜");
        rows(a.getListView(), 15);
        // Scrolling to the end loads the second page, 15 to 22 rows; row 21 must be song
        // 60078300389.
        scrollToEnd(a.getListView());
        rows(a.getListView(), 22);
        assertEquals("60078300389", ((MusicListAdapter) a.getListAdapter()).getMusicList().get(21).getMusicId());
        // Without a subscription, load_more starts one openCPMonth call, seen as the first and
        // only log line.
        a.findViewById(R.id.load_more).performClick();
        Host.await(() -> ShadowLog.getLogsForTag("CMMusicStandIn").size() == 1
                && ShadowLog.getLogsForTag("CMMusicStandIn").get(0).msg.startsWith("openCPMonth "));
        BillingStandIn.subscribed = true;
        // With a subscription it shows a toast instead and logs no new order.
        a.findViewById(R.id.load_more).performClick();
        Host.await(() -> "亲，您已经是包月用户啦".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, ShadowLog.getLogsForTag("CMMusicStandIn").size());
    }
}
