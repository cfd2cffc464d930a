package com.sydaria.music.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.cmsc.cmmusic.common.BillingStandIn;
import com.sydaria.music.R;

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
        BillingStandIn.subscribed = false;
    }

    static <T extends android.app.Activity> T open(Class<T> c, String code, String name) {
        Intent i = new Intent().putExtra("key_code", code).putExtra("key_name", name);
        return Robolectric.buildActivity(c, i).setup().get();
    }

    static int rows(ListView lv, int n) throws Exception {
        return Host.await(() -> lv.getAdapter() != null && lv.getCount() == n ? n : null);
    }

    private static void scrollToEnd(ListView lv) {
        lv.setSelection(lv.getCount() - 1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        shadowOf(lv).getOnScrollListener().onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    @Test
    public void chartLoadsPagesOnScrollUntilTheEnd() throws Exception {
        MusicListActivity a = open(MusicListActivity.class, "100000001", "新歌榜");
        ListView lv = a.getListView();
        rows(lv, 31);
        assertEquals(1, lv.getFooterViewsCount());
        assertEquals("新歌榜", ((TextView) a.findViewById(R.id.music_list_title)).getText().toString());
        scrollToEnd(lv);
        rows(lv, 35);
        assertEquals(0, lv.getFooterViewsCount());
        scrollToEnd(lv);
        Host.await(() -> a.hasMore);
        int page = a.page;
        scrollToEnd(lv);
        assertEquals(page, a.page);
        assertEquals(35, lv.getCount());
        ((ViewGroup) a.findViewById(R.id.music_list_title).getParent()).getChildAt(0).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void shortChartHasNoFooter() throws Exception {
        MusicListActivity a = open(MusicListActivity.class, "113", "华语金曲榜");
        rows(a.getListView(), 5);
        assertEquals(0, a.getListView().getFooterViewsCount());
    }

    @Test
    public void monthlyLoadMoreOrdersUnlessSubscribed() throws Exception {
        BaoyueMusicListActivity a = open(BaoyueMusicListActivity.class, "600783", "包月榜");
        rows(a.getListView(), 22);
        a.findViewById(R.id.load_more).performClick();
        Host.await(() -> ShadowLog.getLogsForTag("CMMusicStandIn").size() == 1
                && ShadowLog.getLogsForTag("CMMusicStandIn").get(0).msg.startsWith("openCPMonth "));
        BillingStandIn.subscribed = true;
        a.findViewById(R.id.load_more).performClick();
        Host.await(() -> "亲，您已经是包月用户啦".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, ShadowLog.getLogsForTag("CMMusicStandIn").size());
    }
}
