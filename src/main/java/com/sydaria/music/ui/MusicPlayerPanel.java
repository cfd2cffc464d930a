/*
 * Player panel whose child views are looked up in onFinishInflate and wired to the three click
 * listeners. showMusicInfo fills in the song, singer and album art. setProgress sets the bar
 * against the MusicPlayer singleton's duration, and reset returns the panel to an idle state.
 * Every other method uses fields bound only in onFinishInflate, so they can run only after
 * inflation and never in edit mode.
 */
package com.sydaria.music.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cmsc.cmmusic.common.data.MusicInfo;
import com.sydaria.music.R;
import com.sydaria.music.player.MusicPlayer;
import com.sydaria.music.util.ImageLoader;

/**
 * 播放面板，完成歌曲信息的展示、播放、暂停及对进度条进行控制。
 */
public class MusicPlayerPanel extends LinearLayout {
	private TextView singerText;
	private TextView songNameText;
	private ImageView playPauseButton;
	private ImageView nextButton;
	private ImageView stopButton;
	private ProgressBar progressBar;

	private ImageView albumImage = null;
	private ImageLoader imageLoader = null;

	public MusicPlayerPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.imageLoader = new ImageLoader(context);
	}

	/**
	 * Treats time as seconds and builds "MM:SS" digit by digit. Example: 125 gives 0, 2, 0, 5, so
	 * "02:05". Past 99 minutes the first part grows, so 6000 gives "100:00".
	 */
	private String formatTime(int time) {
		int minuteTens = time / 60 / 10;
		int minuteOnes = time / 60 % 10;
		int secondTens = time / 10 % 6;
		int secondOnes = time % 10;

		StringBuilder builder = new StringBuilder();
		builder.append(String.valueOf(minuteTens));
		builder.append(String.valueOf(minuteOnes));
		builder.append(":");
		builder.append(String.valueOf(secondTens));
		builder.append(String.valueOf(secondOnes));

		return builder.toString();
	}

	/**
	 * 重置播放面板的状态。播放按钮转为播放状态，清除进度和歌曲名。
	 */
	public void reset() {
		setPlayingState(false);
		// Primary and secondary progress are both cleared because setProgress keeps them equal.
		// The singer text and album image stay as they were.
		progressBar.setProgress(0);
		progressBar.setSecondaryProgress(0);
		songNameText.setText("");
	}

	/**
	 * 设置进度条的播放进度。
	 * 
	 * @param progress
	 *            当前播放进度。
	 */
	public void setProgress(int progress) {
		// Progress and duration share the player's unit. The bar's max is set again on each call,
		// so a new track's duration applies from its first update.
		int duration = MusicPlayer.getInstance().getDuration();
		String allTime = formatTime(duration);
		String playTime = formatTime(progress);

		progressBar.setMax(duration);
		progressBar.setProgress(progress);
		progressBar.setSecondaryProgress(progress);
	}

	/**
	 * 展示音乐的信息，包括歌曲的信息和专辑的信息。但不包含播放进度信息。
	 * 
	 * @param music
	 *            要展示的音乐信息。
	 */
	public void showMusicInfo(MusicInfo music) {
		// A null music leaves the whole panel, including the play button icon, unchanged.
		if (music != null) {
			String songName = music.getSongName();
			String singerName = music.getSingerName();

			// Empty or null names are replaced by a fixed placeholder text.
			if (TextUtils.isEmpty(songName)) {
				songName = "未知";
			}

			if (TextUtils.isEmpty(singerName)) {
				singerName = "未知";
			}

			singerText.setText(singerName);
			songNameText.setText(songName);

			String picDir = music.getAlbumPicDir();
			Log.d("MusicPlayerPanelTAG", "picDir = " + picDir);
			// With no album picture path the default widget icon is shown. Otherwise the loader
			// gets the image view's current width as the target size.
			if(picDir != null){
				imageLoader.displayImage(picDir, albumImage,albumImage.getWidth(),null);
			}else{
				albumImage.setImageResource(R.drawable.ic_widget);
			}
			// The icon follows the player's current state rather than assuming playback.
			setPlayingState(MusicPlayer.getInstance().isPlaying());
		}
	}

	public void setPlayingState(boolean playing) {
		if (playing) {
			playPauseButton.setBackgroundResource(R.drawable.ic_pause);
		} else {
			playPauseButton.setBackgroundResource(R.drawable.ic_playback_play);
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		// In the layout editor nothing is looked up or wired, so every view field stays null.
		if (!isInEditMode()) {
			singerText = (TextView) findViewById(R.id.tv_artist_album);
			songNameText = (TextView) findViewById(R.id.tv_song);
			playPauseButton = (ImageView) findViewById(R.id.btn_playback_play);
			nextButton = (ImageView) findViewById(R.id.btn_playback_next);
			stopButton = (ImageView) findViewById(R.id.btn_playback_stop);
			progressBar = (ProgressBar) findViewById(R.id.progress_bar);
			// Play/pause toggles playback, next skips forward, and the stop button's listener
			// moves to the previous track.
			playPauseButton.setOnClickListener(new PlayPauseClickListener(this));
			nextButton.setOnClickListener(new NextClickListener(this));
			stopButton.setOnClickListener(new StopClickListener(this));
			albumImage = (ImageView)findViewById(R.id.iv_artist_art);
		}
	}
}
