/*
 * Pauses the shared MusicPlayer when a call rings or goes off-hook, and resumes it on idle only if
 * the call interrupted playback. It shares static state with PhoneStateReceiver: it marks the
 * receiver as registered, keeps the last non-blank number and reads the outgoing flag.
 */
package com.sydaria.music.receiver;

import com.sydaria.music.player.MusicPlayer;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

class CallStateListener extends PhoneStateListener {

	/**
	 * True once a call has paused active playback. It stays true until the line goes idle again.
	 */
	boolean canBack = false;

	@Override
	public void onCallStateChanged(int state, String incomingNumber) {

		Log.i("PhoneStateReceiverTAG", "<<<onCallStateChanged Phone value. s=" + state + ";p=" + incomingNumber);
		// After the first callback the receiver no longer calls listen again.
		PhoneStateReceiver.registered = true;
		if (incomingNumber != null && !"".equals(incomingNumber)) {
			PhoneStateReceiver.lastNumber = incomingNumber;
		}
		switch (state) {
		case TelephonyManager.CALL_STATE_RINGING:
			Log.i("PhoneStateReceiverTAG", "CALL_STATE_RINGING Incoming call p=" + incomingNumber + ";c=" + PhoneStateReceiver.lastNumber + ";s=" + state + ", isCanBack = " + canBack);
			PhoneStateReceiver.outgoing = false;
			// ORing with the old value keeps the flag through a ringing then off-hook sequence,
			// where isPlaying is already false after the first pause.
			canBack = canBack || MusicPlayer.getInstance().isPlaying();
			MusicPlayer.getInstance().pause();
			break;
		case TelephonyManager.CALL_STATE_IDLE:
			Log.i("PhoneStateReceiverTAG", "CALL_STATE_IDLE：p=" + incomingNumber + ";c=" + PhoneStateReceiver.lastNumber + ";s=" + state + ", isCanBack = " + canBack);
			// Idle resumes playback only if the call paused it.
			if (canBack) {
				MusicPlayer.getInstance().resume();
			}
			// Cleared on every idle, so a later call starts fresh.
			canBack = false;
			break;
		case TelephonyManager.CALL_STATE_OFFHOOK:
			Log.i("PhoneStateReceiverTAG", "CALL_STATE_OFFHOOK:p=" + incomingNumber + ";c=" + PhoneStateReceiver.lastNumber + ";s=" + state);
			if (PhoneStateReceiver.outgoing) {
				Log.i("PhoneStateReceiverTAG", ">>>Outgoing call...");
			} else {
				Log.i("PhoneStateReceiverTAG", "<<<Incoming call...");
			}
			canBack = canBack || MusicPlayer.getInstance().isPlaying();
			MusicPlayer.getInstance().pause();
			break;
		}
	}
}
