/*
 * Exercises the per-song option dialog of the chart screens and the ordering screen it can open,
 * with billing outcomes set through the static BillingStandIn fields and reset after each test. An
 * option is reached by opening a row's dialog and clicking the view whose Integer tag is 0 to 3.
 * Saved songs are read back from MusicTable, and downloads appear as requests in Robolectric's
 * DownloadManager shadow. A finished download is simulated by broadcasting
 * ACTION_DOWNLOAD_COMPLETE and idling the main looper, and the ringtone result is read through
 * RingtoneManager.
 */
package com.sydaria.music.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.ListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cmsc.cmmusic.common.BillingStandIn;
import com.cmsc.cmmusic.common.OrderActivity;
import com.sydaria.music.R;
import com.sydaria.music.database.MusicProvider;
import com.sydaria.music.database.MusicTable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = LegacyRequest.class)
public class SongActionsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shadow of the application's DownloadManager; the request counts and URLs asserted below are
     * read from it.
     */
    private final ShadowDownloadManager dm = shadowOf((DownloadManager) app.getSystemService(Application.DOWNLOAD_SERVICE));

    @Before
    public void legacyMediaStore() {
        // Robolectric's fake media store applies scoped-storage rules; the app (target 28) relies on legacy inserts.
        ShadowContentResolver.registerProviderInternal("media", null);
    }

    @After
    public void resetBilling() {
        // These fields are static, so without this reset a value set in one test would still hold
        // in the next.
        BillingStandIn.paid = BillingStandIn.subscribed = false;
        BillingStandIn.memberLevel = BillingStandIn.restTimes = null;
    }

    /**
     * Unlike SongListTest.open, this waits until the list adapter exists, so rows can be built at
     * once.
     */
    static ListActivity open(Class<? extends ListActivity> c, String code) throws Exception {
        Intent i = new Intent().putExtra("key_code", code).putExtra("key_name", "榜");
        ListActivity a = Robolectric.buildActivity(c, i).setup().get();
        Host.await(a::getListAdapter);
        return a;
    }

    static Dialog dialog(View row) {
        // Clicks the option button inside the row view and takes the dialog it opened as the
        // latest one Robolectric recorded.
        row.findViewById(R.id.btn_music_option).performClick();
        return ShadowDialog.getLatestDialog();
    }

    static Dialog dialog(ListActivity a, int row) {
        // The row view is freshly built by the adapter, so any row can be used whether or not the
        // list has laid it out.
        return dialog(a.getListAdapter().getView(row, null, a.getListView()));
    }

    static View tag(Dialog d, int t) {
        // t is boxed to an Integer and findViewWithTag compares tags with equals, so this finds
        // the option view tagged with that number; the first test checks that tags 0 to 3 are set.
        return d.getWindow().getDecorView().findViewWithTag(t);
    }

    static void option(ListActivity a, int row, int t) {
        tag(dialog(a, row), t).performClick();
    }

    private static void toast(String s) throws Exception {
        Host.await(() -> s.equals(ShadowToast.getTextOfLatestToast()));
    }

    private DownloadManager.Request req(int n) throws Exception {
        // Waits for exactly n requests and returns the nth, at index n - 1, so req(3) gives the
        // third request.
        Host.await(() -> dm.getRequestCount() == n);
        return dm.getRequest(n - 1);
    }

    private String url(int n) throws Exception {
        return shadowOf(req(n)).getUri().toString();
    }

    private void complete() {
        // Idling right after the broadcast runs the completion handling queued on the main looper
        // before the caller checks its effect.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        shadowOf(getMainLooper()).idle();
    }

    private Uri ring() {
        // Null while no ringtone is set in the app's settings.
        return RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE);
    }

    private Intent orderIntent(ListActivity a, int row) throws Exception {
        // Option tag 1 of a chart row must start OrderActivity; the intent is returned so a test
        // can build that screen, more than once if needed.
        option(a, row, 1);
        Intent i = Host.await(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(OrderActivity.class.getName(), i.getComponent().getClassName());
        return i;
    }

    private static OrderActivity build(Intent i) {
        return Robolectric.buildActivity(OrderActivity.class, i).setup().get();
    }

    private static void confirm(OrderActivity o) {
        // The screen's first content child holds the controls; its third child, index 2, is
        // clicked as the confirm control, and idling lets the work it posts finish.
        ViewGroup v = (ViewGroup) ((ViewGroup) o.findViewById(android.R.id.content)).getChildAt(0);
        v.getChildAt(2).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static String texts(View v) {
        // Collects the text of every visible TextView depth first, each followed by a bar; a view
        // that is not VISIBLE hides its whole subtree, so a visible layout with TextViews A, B and
        // a gone C gives A|B|.
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        String s = v instanceof TextView ? ((TextView) v).getText() + "|" : "";
        for (int k = 0; v instanceof ViewGroup && k < ((ViewGroup) v).getChildCount(); k++) {
            s += texts(((ViewGroup) v).getChildAt(k));
        }
        return s;
    }

    @Test
    public void optionDialogShowsSongRowsAndHandsTheTapOn() throws Exception {
        ListActivity a = open(MusicListActivity.class, "113");
        // Row 1 of chart 113; its title in the dialog is asserted next.
        Dialog d = dialog(a, 1);
        assertTrue(d.isShowing());
        assertEquals("人海中的你", ((TextView) d.findViewById(R.id.dialog_title)).getText().toString());
        int[] ids = { R.id.handle_item_download, R.id.handle_item_share, R.id.handle_item_rbt, R.id.handle_item_ringtone };
        // Each option view must carry its own index as tag, which tag() and option() rely on.
        for (int t = 0; t < 4; t++) {
            assertEquals(t, d.findViewById(ids[t]).getTag());
            assertTrue(d.findViewById(ids[t]).isShown());
        }
        d.findViewById(R.id.btn_dialog_cancel).performClick();
        assertFalse(d.isShowing());
        d = dialog(a, 1);
        // The option tagged 0 must close the dialog and store the row's song; column 1 of the
        // first stored row must be 63001130002.
        d.findViewById(ids[0]).performClick();
        assertFalse(d.isShowing());
        Cursor c = app.getContentResolver().query(MusicTable.musicUri, null, null, null, null);
        assertTrue(c.moveToFirst());
        assertEquals("63001130002", c.getString(1));
    }

    @Test
    public void listActionsSaveOrderAndSetRingtoneOnce() throws Exception {
        ListActivity a = open(MusicListActivity.class, "113");
        // Tag 0 stores the song once, so MusicTable then holds one row.
        option(a, 0, 0);
        toast("收藏 岁月如歌谣 成功");
        assertEquals(1, app.getContentResolver().query(MusicTable.musicUri, null, null, null, null).getCount());
        // This order is confirmed while paid is false; the ringtone option after it must end with
        // the expected toast and queue no download.
        confirm(build(orderIntent(a, 0)));
        option(a, 0, 3);
        toast("设置振铃取消或失败");
        assertEquals(0, dm.getRequestCount());
        // With paid set, confirming the order queues the full song, saved under /musicplayer/ with
        // the song's name.
        BillingStandIn.paid = true;
        confirm(build(orderIntent(a, 0)));
        assertTrue(shadowOf(req(1)).getDestination().getPath().endsWith("/musicplayer/岁月如歌谣.mp3"));
        // The ringtone option now requests the ring URL, and the ringtone is set only when the
        // download-complete broadcast arrives.
        option(a, 0, 3);
        assertEquals("http://localhost/cmmusic/ring/63001130001.mp3", url(2));
        assertNull(ring());
        complete();
        assertNotNull(ring());
        toast("文件已保存至/sdcard/musicplayer/目录");
        // Clearing the ringtone and completing again must leave it null: a finished download sets
        // the ringtone at most once.
        Settings.System.putString(app.getContentResolver(), Settings.System.RINGTONE, null);
        complete();
        assertNull(ring());
        // A ringtone is set beforehand so the check below can show it is kept when the media
        // insert fails.
        Settings.System.putString(app.getContentResolver(), Settings.System.RINGTONE, "content://media/9");
        // The favourites provider has no media columns, so it refuses the ringtone's insert.
        ShadowContentResolver.registerProviderInternal("media", Robolectric.setupContentProvider(MusicProvider.class));
        option(a, 0, 3);
        req(3);
        complete();
        assertEquals("content://media/9", ring().toString());
    }

    @Test
    public void monthlyChartActions() throws Exception {
        ListActivity a = open(BaoyueMusicListActivity.class, "600783");
        // Tag 2 on the monthly chart must end with a toast and no request.
        option(a, 0, 2);
        toast("彩铃暂不支持包月");
        // Without a subscription, tag 3 must start the monthly order, seen as the openCPMonth log
        // line, and queue nothing.
        option(a, 0, 3);
        Host.await(() -> ShadowLog.getLogsForTag("CMMusicStandIn").stream()
                .anyMatch(l -> l.msg.startsWith("openCPMonth")));
        assertEquals(0, dm.getRequestCount());
        // Subscribed, tag 3 queues the download URL of row 0, ending in _1.mp3.
        BillingStandIn.subscribed = true;
        option(a, 0, 3);
        assertEquals("http://localhost/cmmusic/download/60078300466_1.mp3", url(1));
        // Tag 1 queues the stream URL, and completing that request is expected to set the
        // ringtone.
        option(a, 0, 1);
        assertEquals("http://localhost/cmmusic/stream/60078300466.mp3", url(2));
        complete();
        assertNotNull(ring());
    }

    @Test
    public void orderScreenShowsQualitiesAndMemberState() throws Exception {
        // Row 6 of chart 100000001 holds song 63000010007.
        Intent i = orderIntent(open(MusicListActivity.class, "100000001"), 6);
        // memberLevel and restTimes are read when the screen is built, so they are set before each
        // build; at level "3" neither asserted text shows even though restTimes is set.
        BillingStandIn.memberLevel = "3";
        BillingStandIn.restTimes = "5";
        String t = texts(build(i).getWindow().getDecorView());
        assertFalse(t.contains("本月剩余下载") || t.contains("推荐"));
        BillingStandIn.memberLevel = "1";
        OrderActivity o = build(i);
        t = texts(o.getWindow().getDecorView());
        // At level "1" two qualities show with their prices, the count line carries restTimes 5,
        // and the asserted third quality label is absent.
        assertTrue(t.contains("|高清版/2.00元") && t.contains("杜比高清版/3.00元"));
        assertTrue(t.contains("本月剩余下载：5首歌曲") && t.contains("推荐："));
        assertFalse(t.contains("标清"));
        BillingStandIn.paid = true;
        // View 101 is clicked before confirming; the queued download URL must end in _1.mp3.
        o.findViewById(101).performClick();
        confirm(o);
        assertEquals("http://localhost/cmmusic/download/63000010007_1.mp3", url(1));
    }

    @Test
    public void repeatsAndOtherIdsDoNothing() throws Exception {
        // Subscribed, tag 3 on the monthly chart queues one ring download.
        BillingStandIn.subscribed = true;
        BaoyueMusicListActivity b = (BaoyueMusicListActivity) open(BaoyueMusicListActivity.class, "600783");
        option(b, 0, 3);
        req(1);
        // Message 2 reaches the list's option handler before any completion, and neither broadcast
        // after it may set the ringtone.
        b.musicOption.handler.sendEmptyMessage(2);
        complete();
        complete();
        assertNull(ring());
        // Tag 2 on chart 113 must add no request and no toast, so the count stays at 1 request and
        // 1 toast for the whole test.
        option(open(MusicListActivity.class, "113"), 0, 2);
        shadowOf(getMainLooper()).idle();
        assertEquals(1, dm.getRequestCount());
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
