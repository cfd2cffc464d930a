/*
 * Process-wide setup that loads the "mg20pbase" native library and then initializes MusicPlayer
 * and ThemeManager with the application context. On terminate it releases the theme manager before
 * calling exitApp.
 */
package com.sydaria.music;

import android.app.Application;
import android.os.Environment;

import com.cmsc.cmmusic.init.InitCmmInterface;
import com.sydaria.music.player.MusicPlayer;
import com.sydaria.music.util.ThemeManager;

public class MusicApp extends Application {
	/**
	 * Built once at class load from the external storage root.
	 */
	public static final String musicPlayerDir = Environment.getExternalStorageDirectory() + "/musicplayer/";  
	
	@Override
	public void onCreate() {
		super.onCreate();
		try {
			System.loadLibrary("mg20pbase");
		} catch (Exception e) {
		}
		MusicPlayer.init(this);
		ThemeManager.init(this);
	}
	
	@Override
	public void onTerminate() {
		ThemeManager.release();
		InitCmmInterface.exitApp(this);
		super.onTerminate();
	}

}
