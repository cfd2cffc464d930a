/*
 * Lets other code refresh MusicListActivity's list on the handler's looper thread; a message's
 * what and payload are ignored.
 */
package com.sydaria.music.ui;

import android.os.Handler;
import android.os.Message;

/**
 * Every message refreshes the list.
 */
class MusicListHandler extends Handler {
	final MusicListActivity activity;

	MusicListHandler(MusicListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.updateList();
	}
}
