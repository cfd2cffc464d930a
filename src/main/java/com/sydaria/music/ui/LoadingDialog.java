/*
 * A non-cancelable AlertDialog with a custom layout that shows one message.
 */
package com.sydaria.music.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.sydaria.music.R;

public class LoadingDialog extends AlertDialog {
    private String message = null;
    private TextView messageView;
    public boolean setBackKeyEnabled = false;

    public LoadingDialog(Context context, String text) {
        super(context);
        // The text is only stored here, because the message view exists only after setContentView
        // runs in onCreate.
        message = text;
        // The dialog is not cancelable by default, so back presses and outside touches do not
        // dismiss it, and callers must dismiss it themselves.
        setCancelableState(false);
    }

    public void setCancelableState(boolean isCancelable) {
        setCancelable(isCancelable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading_dialog);
        messageView = (TextView) findViewById(R.id.message);
        messageView.setText(message);
    }
}
