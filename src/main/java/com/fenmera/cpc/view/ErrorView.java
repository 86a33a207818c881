package com.fenmera.cpc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.fenmera.cpc.R;

/**
 * Full-screen error state: says whether the network, the server or an empty result is to blame.
 * Its owner makes it clickable to retry.
 */
public class ErrorView extends TextView {

    public ErrorView(Context context) {
        this(context, null);
    }

    public ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setNetworkError();
    }

    public void setNetworkError() {
        setText(R.string.error_view_network);
    }

    public void setServerError() {
        setText(R.string.error_view_server);
    }

    public void setErrorEmpty() {
        setText(R.string.error_view_empty);
    }

    /** A screen-specific empty state; Message: the message centre has no messages. */
    public enum ErrorType { Message }

    public void setErrorType(ErrorType type) {
        setText(R.string.error_view_no_message);
    }
}
