package com.sydaria.music.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * The song option dialog, built like a builder: create() returns this, show() and dismiss() act
 * on the dialog it holds. The layout is given through setContentView.
 */
class MusicDialog {
	private final Dialog dialog;

	MusicDialog(Context context, int width, int height, View layout, int theme) {
		dialog = new Dialog(context, theme);
	}

	void setContentView(View view) {
		dialog.setContentView(view);
	}

	void setCancelable(boolean cancelable) {
		dialog.setCancelable(cancelable);
	}

	MusicDialog create() {
		dialog.create();
		return this;
	}

	void show() {
		dialog.show();
	}

	void dismiss() {
		dialog.dismiss();
	}
}
