/*
 * A list row that shows one song's name, singer and index, with alternating backgrounds by row
 * parity. Its option button opens a dialog of download, share, ringback-tone and ringtone actions.
 * Views are looked up in onFinishInflate, so setMusicInfo must come after inflation. Subclasses
 * change the dialog type or the index display by overriding showOptionDialog and setMusicIndex.
 */
package com.sydaria.music.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cmsc.cmmusic.common.data.MusicInfo;
import com.sydaria.music.R;
import com.sydaria.music.player.MusicPlayer;
import com.sydaria.music.util.ThemeManager;

public class MusicItem extends RelativeLayout {

	protected Button optionButton;
	protected MusicInfo musicInfo;
	private TextView nameView;
	private TextView singerView;
	protected TextView indexView;
	protected MusicOptionSelectListener optionListener;
	protected Context context;

	/**
	 * The dialog most recently shown by showOptionDialog; it stays null until a dialog is first
	 * built.
	 */
	MusicDialog dialog;

	public MusicItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

	}

	/**
	 * iconResIds and labelResIds are indexed in the same order as the items array in
	 * setupDialogItems, so reordering one means reordering all three.
	 */
	int[] iconResIds = new int[] { R.drawable.ic_music_favor,
			R.drawable.ic_music_share, 
			R.drawable.ic_music_ringback_tone, R.drawable.ic_music_ringtone };

	int[] labelResIds = new int[] { R.string.str_music_download,
			R.string.str_music_share, 
			R.string.str_music_rbt, R.string.str_music_ringtone };

	private void setupDialogItems(View view, int type) {

		View downloadItemView = view.findViewById(R.id.handle_item_download);
		View shareItemView = view.findViewById(R.id.handle_item_share);
		View rbtItemView = view.findViewById(R.id.handle_item_rbt);
		View ringtoneItemView = view.findViewById(R.id.handle_item_ringtone);
		
		ThemeManager.applyHandleItemSplit(downloadItemView
				.findViewById(R.id.handle_split));
		ThemeManager.applyHandleItemSplit(shareItemView
				.findViewById(R.id.handle_split));
		ThemeManager.applyHandleItemSplit(rbtItemView
				.findViewById(R.id.handle_split));
		ThemeManager.applyHandleItemSplit(ringtoneItemView
				.findViewById(R.id.handle_split));

		// The hidden download row still gets its icon, label, tag and listener below.
		if (type == 1) {
			downloadItemView.setVisibility(View.GONE);
		}

		View[] items = new View[] { downloadItemView, shareItemView,
				rbtItemView, ringtoneItemView };
		for (int i = 0; i < items.length; i++) {
			ImageView icon = (ImageView) items[i]
					.findViewById(R.id.item_handle_icon);
			TextView tv = (TextView) items[i]
					.findViewById(R.id.item_handle_title);
			icon.setImageResource(iconResIds[i]);
			tv.setText(labelResIds[i]);
			// The tag holds the row's index in these arrays, so a click listener can tell the
			// entries apart.
			items[i].setTag(i);
			// Each row gets its own listener instance bound to this item.
			items[i].setOnClickListener(new HandleOptionClickListener(this));
		}

		Button cancelButton = (Button) view.findViewById(R.id.btn_dialog_cancel);
		cancelButton.setOnClickListener(new DismissClickListener(this));
	}

	private void bindOptionClick() {
		optionButton.setOnClickListener(new DefaultActionClickListener(this));
	}

	protected void findViews() {
		nameView = (TextView) findViewById(R.id.music_name);
		singerView = (TextView) findViewById(R.id.singer_name);
		indexView = (TextView) findViewById(R.id.music_index);
		optionButton = (Button) findViewById(R.id.btn_music_option);
		// The option button is bound here, so it responds only after inflation has finished.
		bindOptionClick();
	}

	protected void showOptionDialog(int type) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.playlist_option, null);

		MusicDialog builder = new MusicDialog(context, 0, 0, view, R.style.FullHeightDialog);

		TextView tv = (TextView) view.findViewById(R.id.dialog_title);
		// A null musicInfo returns before the dialog is set up, so nothing is shown and dialog
		// keeps its previous value.
		if (musicInfo != null) {
			tv.setText(musicInfo.getSongName());
			ThemeManager.applyHandleTitleSplit(view
					.findViewById(R.id.title_split));
			setupDialogItems(view, type);
		} else {
			return;
		}
		builder.setContentView(view);
		builder.setCancelable(false);

		dialog = builder.create();

		dialog.show();

	}

	public void playAt(int position) {
		// Plays by index in whatever playlist the caller last gave the shared player, so the
		// caller sets the playlist first.
		MusicPlayer.getInstance().playIndex(position);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// In the layout editor the views are not looked up or bound.
		if (!isInEditMode()) {
			findViews();
		}

	}

	protected void setMusicIndex(int index) {
		// Position 0 is shown as 1.
		indexView.setText(String.valueOf(index + 1));
	}

	public void setMusicInfo(MusicInfo music, int index) {
		musicInfo = music;
		String name = music.getSongName();
		String singer = music.getSingerName();
		// A null or empty name or singer is shown as 未知.
		nameView.setText(TextUtils.isEmpty(name) ? "未知" : name);
		singerView.setText(TextUtils.isEmpty(singer) ? "未知" : singer);
		// Odd rows get the secondary background and even rows the primary one.
		if (index%2 == 1) {
			ThemeManager.applyListSplitBackgroundSecondary(this);
		}
		setMusicIndex(index);
		if (index%2 == 0) {
			ThemeManager.applyListSplitBackgroundPrimary(this);
		}
	}

	public void setOnMusicOptionSelectListener(
			MusicOptionSelectListener listener) {
		optionListener = listener;
	}
}
