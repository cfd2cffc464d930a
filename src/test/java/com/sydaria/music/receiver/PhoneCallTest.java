/*
 * Checks that a ringing call pauses a playing song and that going back to idle resumes it. A song
 * the user paused stays paused through a later ring and idle.
 */
package com.sydaria.music.receiver;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.cmsc.cmmusic.common.data.MusicInfo;
import com.sydaria.music.player.MusicPlayer;
import com.sydaria.music.ui.PlayerTest;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PhoneCallTest {

    @Test
    public void ringingPausesAndIdleResumes() throws Exception {
        MusicPlayer p = MusicPlayer.getInstance();
        PlayerTest.local("来电");
        MusicInfo m = new MusicInfo();
        m.setSongName("来电");
        p.setPlaylist(Collections.singletonList(m));
        p.playIndex(0);
        assertTrue(p.isPlaying());
        PhoneStateReceiver.registered = false;
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        // Running the main looper delivers the phone-state broadcast before any call state is
        // changed.
        shadowOf(Looper.getMainLooper()).idle();
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_RINGING, "123");
        assertFalse(p.isPlaying());
        // Going back to idle after the ring resumes the song the ring interrupted.
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_IDLE, "123");
        assertTrue(p.isPlaying());
        p.pause();
        // The pause here came from the user, not from a call, so the ring and idle that follow
        // must not start playback.
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_RINGING, "123");
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_IDLE, "123");
        assertFalse(p.isPlaying());
    }
}
