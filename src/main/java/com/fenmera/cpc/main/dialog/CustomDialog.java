/*
 * Wraps the dialog_custom layout in a Dialog. The constructor sets the layout and looks up the
 * title, message and two button views once, and the setters fill them in. Each button setter sets
 * the label and replaces the click listener. Nothing here dismisses the dialog, so a listener has
 * to do that itself if the dialog should close.
 */
package com.fenmera.cpc.main.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fenmera.cpc.R;

/**
 * Dialog with a title, a message and a cancel and a confirm button.
 */
public class CustomDialog extends Dialog {

    private final TextView titleView;
    private final TextView messageView;
    private final TextView cancelButton;
    private final TextView confirmButton;

    public CustomDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_custom);
        // The views exist only after setContentView, so these lookups must follow it.
        titleView = (TextView) findViewById(R.id.dialog_title);
        messageView = (TextView) findViewById(R.id.dialog_message);
        cancelButton = (TextView) findViewById(R.id.dialog_cancel);
        confirmButton = (TextView) findViewById(R.id.dialog_confirm);
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    public void setMessageText(String message) {
        messageView.setText(message);
    }

    public void setCancelButton(String text, View.OnClickListener listener) {
        cancelButton.setText(text);
        cancelButton.setOnClickListener(listener);
    }

    public void setConfirmButton(String text, View.OnClickListener listener) {
        confirmButton.setText(text);
        confirmButton.setOnClickListener(listener);
    }
}
