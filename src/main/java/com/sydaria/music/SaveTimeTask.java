/*
 * Writes the current time under "time" into LoadingActivity's preferences off the main thread.
 */
package com.sydaria.music;

import android.os.AsyncTask;

class SaveTimeTask extends AsyncTask<Void, Void, Void> {
	
	final LoadingActivity activity;
	
	SaveTimeTask(LoadingActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... params) {
		// Uses the activity's prefs, which onCreate assigns before it calls execute.
		activity.prefs.edit().putLong("time", System.currentTimeMillis()).commit();
		return null;
	}
	
}
