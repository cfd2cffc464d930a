/*
 * Checks the splash screen in three cases. A first launch waits at least 800 ms, opens
 * MusicActivity, finishes the splash and stores a launch time. A stored time 73 hours old makes
 * create throw "timeout". Back is consumed and the splash stays open.
 */
package com.sydaria.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import com.sydaria.music.player.MusicPlayer;
import com.sydaria.music.ui.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstLaunchStoresTimeAndOpensMainScreenAfterDelay() throws Exception {
        // The player is fetched before start is read, so creating it is not counted in the timed
        // span.
        MusicPlayer.getInstance();
        long start = System.currentTimeMillis();
        final LoadingActivity splash = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        Intent next = Host.await(() -> shadowOf(splash).getNextStartedActivity());
        assertTrue(System.currentTimeMillis() - start >= 800);
        assertEquals(MusicActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(Host.await(() -> splash.isFinishing()));
        assertTrue(Host.await(() -> splash.prefs.getLong("time", 0) > 0));
    }

    @Test
    public void trialOverStopsTheStart() {
        // 73 * 60 * 60 * 1000 = 262,800,000 ms, so the stored time is 73 hours in the past.
        long hours73 = 73L * 60 * 60 * 1000;
        RuntimeEnvironment.getApplication().getSharedPreferences("test", 0).edit()
                .putLong("time", System.currentTimeMillis() - hours73).commit();
        try {
            Robolectric.buildActivity(LoadingActivity.class).create();
            fail();
        } catch (RuntimeException e) {
            // The test passes only on a RuntimeException with exactly this message; if create
            // returns normally, fail() is reached.
            assertEquals("timeout", e.getMessage());
        }
    }

    @Test
    public void backIsSwallowedOnTheSplash() {
        LoadingActivity splash = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(splash.isFinishing());
    }
}
