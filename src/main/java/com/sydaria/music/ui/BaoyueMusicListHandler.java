/*
 * Handler that sends any message it gets, whatever its what code or arguments, to the activity's
 * updateList on the handler's own thread.
 */
package com.sydaria.music.ui;

import android.os.Handler;
import android.os.Message;

/**
 * Every message refreshes the list.
 */
class BaoyueMusicListHandler extends Handler {
	final BaoyueMusicListActivity activity;

	BaoyueMusicListHandler(BaoyueMusicListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.updateList();
	}
}
