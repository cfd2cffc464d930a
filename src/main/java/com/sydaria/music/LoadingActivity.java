/*
 * Splash screen that stores the first launch time in the private "test" preferences and refuses to
 * continue once more than 72 hours have passed since then. Otherwise it uses a Timer to open
 * MusicActivity through OpenMainTask after 800 ms. The back key is swallowed while it shows.
 */
package com.sydaria.music;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import java.util.Timer;

public class LoadingActivity extends Activity {
	SharedPreferences prefs = null;
	Timer timer = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loading);
		prefs = getSharedPreferences("test", Context.MODE_PRIVATE);
		long time = prefs.getLong("time", 0L);
		Log.d("LoadingActivityTAG", "time = " + time);
		// A stored time of 0 means no launch was recorded, so SaveTimeTask writes one in the
		// background.
		if (time == 0) {
			SaveTimeTask saveTimeTask = new SaveTimeTask(this);
			saveTimeTask.execute();
		}
		else if(System.currentTimeMillis() - time > 72 * 60 * 60 * 1000) {//72 hours
			throw new RuntimeException("timeout");
		}
		// OpenMainTask reads this field to cancel the timer after it starts MusicActivity.
		timer = new Timer();
		OpenMainTask openMainTask = new OpenMainTask(this);
		timer.schedule(openMainTask, 800);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back key, so the user cannot leave the splash screen.
		if (keyCode == KeyEvent.KEYCODE_BACK){
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
}
