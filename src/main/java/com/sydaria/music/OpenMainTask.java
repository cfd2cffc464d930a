package com.sydaria.music;

import android.content.Intent;

import java.util.TimerTask;

/**
 * Runs once on the Timer thread after the splash delay.
 */
class OpenMainTask extends TimerTask {

	final LoadingActivity activity;
	
	OpenMainTask(LoadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Intent intent = new Intent(activity, MusicActivity.class);
		activity.startActivity(intent);
		// Finishing the splash keeps it out of the back stack.
		activity.finish();
		// The task runs once, so its Timer thread ends here.
		activity.timer.cancel();
	}

}
