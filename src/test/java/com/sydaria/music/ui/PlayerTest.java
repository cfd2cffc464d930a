/*
 * Drives the MusicPlayer from MusicPlayer.getInstance() under Robolectric, both through a chart
 * list screen and through direct calls, and checks play order, the now-playing panel, album art
 * scaling and playlist edge cases. Each test first registers its sources with ShadowMediaPlayer so
 * the shadow player knows each source's length. A listener copies the player's callbacks into
 * fields that Host.await polls. Playback time moves only when a test idles the main looper. The
 * After method detaches the listener and pauses the player, which can outlive a single test.
 */
package com.sydaria.music.ui;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cmsc.cmmusic.common.data.MusicInfo;
import com.sydaria.music.MusicApp;
import com.sydaria.music.R;
import com.sydaria.music.player.MusicPlayer;
import com.sydaria.music.player.PlayerListener;
import com.sydaria.music.util.ImageDiskCache;
import com.sydaria.music.util.ImageLoader;

import java.io.File;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    static final String ID = "6300001000";
    final MusicPlayer p = MusicPlayer.getInstance();
    /**
     * Volatile because the listener writes these while the polling in Host.await reads them;
     * progress starts at -1 so that a report of second 0 can be told apart from no report at all.
     */
    volatile MusicInfo changed;
    volatile int progress = -1, completions;
    final PlayerListener rec = new PlayerListener() {
        public void onCompletion() { completions++; }
        public void onProgress(int s) { progress = s; }
        public void onMusicChanged(MusicInfo m) { changed = m; }
        public void onPause() {}
        public void onResume() {}
    };

    @After
    public void stop() {
        // The listener is removed before pausing, so the pause's callbacks do not reach this
        // test's fields.
        p.removeListener(rec);
        p.pause();
    }

    static void media(String source) {
        // Gives the source a 5000 ms duration and no preparation delay, so every test song lasts
        // five seconds of looper time; the tests idle past 5000 ms when they need a song to
        // complete.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(source), new ShadowMediaPlayer.MediaInfo(5000, 0));
    }

    static void stream(String... nums) {
        for (String n : nums) media("http://localhost/cmmusic/stream/" + ID + n + ".mp3");
    }

    public static File local(String name) throws Exception {
        // Creates an empty file named after the song in MusicApp.musicPlayerDir and registers its
        // path, so that song has a playable source without any stream.
        File f = new File(MusicApp.musicPlayerDir + name + ".mp3");
        f.getParentFile().mkdirs();
        f.createNewFile();
        media(f.getPath());
        return f;
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    MusicListActivity list() throws Exception {
        // This chart is the one SongListTest expects to hold 31 items; the listener is attached
        // only after they are there.
        MusicListActivity a = SongListTest.open(MusicListActivity.class, "100000001", "新歌榜");
        SongListTest.rows(a.getListView(), 31);
        p.addListener(rec);
        return a;
    }

    static void tap(MusicListActivity a, int pos) {
        ListView lv = a.getListView();
        // The row view comes fresh from the adapter rather than from the list's children, so any
        // position can be tapped whether or not it is laid out; the position also serves as the
        // row id.
        lv.performItemClick(lv.getAdapter().getView(pos, null, lv), pos, pos);
    }

    void playing(String num) throws Exception {
        // Waits until the last onMusicChanged named ID+num and the player reports playing; idle(0)
        // then runs tasks already queued on the main looper, so UI updates posted with the change
        // are applied before the caller asserts.
        Host.await(() -> changed != null && (ID + num).equals(changed.getMusicId()) && p.isPlaying());
        idle(0);
    }

    static String text(MusicListActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static int res(android.graphics.drawable.Drawable d) {
        // Resource id Robolectric recorded for the drawable, compared below with R.drawable
        // values.
        return shadowOf(d).getCreatedFromResId();
    }

    static void cacheArt(MusicListActivity a) throws Exception {
        new ImageDiskCache(a).saveBitmap(("http://localhost/cmmusic/pic/" + ID + "1.jpg").replaceAll("[^\\w]", ""),
                Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888));
    }

    @Test
    public void tappedRowPlaysThroughThePlaylist() throws Exception {
        // Streams are registered for ID+7 and ID+8 only; the local file created next is the
        // remaining source set up here, and the final previous() onto ID+6 needs it to play.
        stream("7", "8");
        File f = local("纸飞机");
        MusicListActivity a = list();
        // Row 6 holds song ID+7; next and previous then move along the list's order.
        tap(a, 6);
        playing("7");
        p.next();
        playing("8");
        p.previous();
        playing("7");
        p.pause();
        assertFalse(p.isPlaying());
        p.resume();
        assertTrue(p.isPlaying());
        idle(0);
        // Resetting after idle(0) drops any report made while resuming; one more second of looper
        // time must report 1, so onProgress counts whole seconds.
        progress = -1;
        idle(1000);
        assertEquals(1, progress);
        // The song restarted at previous() and has played about a second, so 5000 ms more passes
        // its 5000 ms length and it completes once.
        idle(5000);
        assertEquals(1, completions);
        // After the completion the current song is still ID+7, so previous() lands on ID+6 from
        // row 5.
        p.previous();
        assertEquals(ID + "6", changed.getMusicId());
        assertTrue(p.isPlaying());
        f.delete();
    }

    @Test
    public void panelFollowsThePlayer() throws Exception {
        stream("1", "2");
        MusicListActivity a = list();
        // Art is cached before the tap so it can be shown from the disk cache when song 1 starts.
        cacheArt(a);
        tap(a, 0);
        playing("1");
        assertEquals("星河渡口", text(a, R.id.tv_song));
        assertEquals("林晓", text(a, R.id.tv_artist_album));
        View play = a.findViewById(R.id.btn_playback_play);
        ImageView art = a.findViewById(R.id.iv_artist_art);
        // While playing, the button shows the pause image; each click toggles both the player and
        // the image, and idle(0) lets the click's work finish before the check.
        assertEquals(R.drawable.ic_pause, res(play.getBackground()));
        play.performClick();
        idle(0);
        assertFalse(p.isPlaying());
        assertEquals(R.drawable.ic_playback_play, res(play.getBackground()));
        play.performClick();
        idle(0);
        assertTrue(p.isPlaying());
        assertEquals(R.drawable.ic_pause, res(play.getBackground()));
        a.findViewById(R.id.btn_playback_next).performClick();
        playing("2");
        assertEquals("晚风信笺", text(a, R.id.tv_song));
        // Song 2 has no cached art, so the panel is expected to fall back to ic_widget.
        assertEquals(R.drawable.ic_widget, res(art.getDrawable()));
        // The test expects the stop button to end with song 1 playing from its start, which the
        // four-second check below depends on.
        a.findViewById(R.id.btn_playback_stop).performClick();
        playing("1");
        idle(4000);
        ProgressBar bar = a.findViewById(R.id.progress_bar);
        // 4000 ms of looper time gives progress 4, whole seconds again.
        assertEquals(4, bar.getProgress());
        assertTrue(bar instanceof CustomSeekBar);
        // A tap at a tenth of the bar's width must leave progress at 4.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, bar.getWidth() / 10f, 1, 0));
        assertEquals(4, bar.getProgress());
        // Two more seconds reach 6000 ms, past the 5000 ms length; the song's end must clear the
        // title and reset the bar to 0.
        idle(2000);
        assertEquals("", text(a, R.id.tv_song));
        assertEquals(0, bar.getProgress());
        // A hand-built song with an empty singer name, set as the only playlist entry; the artist
        // field must show the placeholder text awaited below.
        MusicInfo m = new MusicInfo();
        m.setMusicId(ID + "2");
        m.setSongName("无名");
        m.setSingerName("");
        p.setPlaylist(asList(m));
        p.playIndex(0);
        Host.await(() -> "未知".equals(text(a, R.id.tv_artist_album)) && "无名".equals(text(a, R.id.tv_song)));
    }

    @Test
    public void cachedAlbumArtIsScaledToTheView() throws Exception {
        stream("1");
        MusicListActivity a = list();
        cacheArt(a);
        tap(a, 0);
        playing("1");
        ImageView art = a.findViewById(R.id.iv_artist_art);
        Bitmap shown = ((BitmapDrawable) art.getDrawable()).getBitmap();
        assertTrue(art.getWidth() > 0);
        assertEquals(art.getWidth(), shown.getWidth());
        // The cached art is 400x300, so scaling to the view width keeps the 4:3 ratio: a
        // 320-pixel-wide view gives 320x240.
        assertEquals(art.getWidth() * 3 / 4, shown.getHeight());
        // Pausing and resuming must keep the very bitmap already shown instead of loading and
        // scaling it again.
        p.pause();
        p.resume();
        idle(0);
        assertSame(shown, ((BitmapDrawable) art.getDrawable()).getBitmap());
    }

    @Test
    public void scaleWithoutWidthKeepsTheBitmap() {
        ImageLoader l = new ImageLoader(RuntimeEnvironment.getApplication());
        Bitmap b = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        // A width of zero or less returns the given bitmap itself, and a null bitmap gives null.
        assertSame(b, l.scaleBitmap(0, b));
        assertSame(b, l.scaleBitmap(-1, b));
        assertNull(l.scaleBitmap(200, null));
    }

    @Test
    public void playlistEndsAndKeys() throws Exception {
        // song() creates a local file for each name, so these songs can play without ids or
        // streams.
        MusicInfo x = song("甲"), y = song("乙"), z = song("丙");
        p.setPlaylist(asList(x, y));
        p.playIndex(1);
        // next() on the last index stays there, and two previous() calls from index 1 stop at the
        // first entry.
        p.next();
        assertSame(y, p.getCurrentMusic());
        p.previous();
        p.previous();
        assertSame(x, p.getCurrentMusic());
        p.setPlaylistWithId("k", asList(y, x));
        // A second setPlaylistWithId with the same key keeps the first list, so index 0 is still
        // y.
        p.setPlaylistWithId("k", asList(z, z));
        p.playIndex(0);
        assertSame(y, p.getCurrentMusic());
        // A new key replaces the list, so index 1 is z.
        p.setPlaylistWithId("k2", asList(z, z));
        p.playIndex(1);
        assertSame(z, p.getCurrentMusic());
        p.setPlaylist(asList(x, y, z));
        p.playIndex(2);
        // After the list shrinks to one entry while index 2 is current, previous() must still land
        // on x.
        p.setPlaylist(asList(x));
        p.previous();
        assertSame(x, p.getCurrentMusic());
    }

    static MusicInfo song(String name) throws Exception {
        local(name);
        MusicInfo m = new MusicInfo();
        m.setSongName(name);
        return m;
    }
}
