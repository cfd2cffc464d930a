/*
 * Handles call broadcasts. An outgoing-call intent sets the outgoing flag and records the dialed
 * number. Any other action attaches the shared CallStateListener to the telephony service until
 * that listener has reported once. Static fields carry this state between the receiver and the
 * listener.
 */
package com.sydaria.music.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

public class PhoneStateReceiver extends BroadcastReceiver {

	static boolean registered = false;
	static String lastNumber = null;
	static boolean outgoing = false;
	static Context appContext = null;
	static PhoneStateListener stateListener = new CallStateListener();
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (context != null) {
			appContext = context;
		}
		if (action.equals(Intent.ACTION_NEW_OUTGOING_CALL)) {
			outgoing = true;
			// The result data of the ordered outgoing-call broadcast holds the dialed number; a
			// null or blank value keeps the previous lastNumber.
			String phone = getResultData();
			if (phone != null && !"".equals(phone)) {
				lastNumber = phone;
			}
			Log.i("PhoneStateReceiverTAG", "onReceive Outgoing p=" + phone + ";c=" + lastNumber);
		} else {
			// registered is set only by the listener's callback, so listen may run again until the
			// first state change arrives.
			if (!registered) {
				TelephonyManager mgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
				mgr.listen(stateListener, PhoneStateListener.LISTEN_CALL_STATE);
			}
			Log.i("PhoneStateReceiverTAG", "onReceive listen phone state");
		}
	}
}
