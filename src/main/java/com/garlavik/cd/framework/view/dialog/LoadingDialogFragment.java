/*
 * Shows a no-title dialog whose layout holds tvMessage. The message travels in the arguments
 * bundle under "message", so it survives the fragment being recreated, and it is hidden when null
 * or empty. Subclasses change only the layout, through layout(), and are built through init.
 */
package com.garlavik.cd.framework.view.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenmera.cpc.R;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Loading dialog: a spinner and an optional message.
 */
public class LoadingDialogFragment extends DialogFragment {
    @BindView(R.id.tvMessage)
    TextView tvMessage;

    public static LoadingDialogFragment newInstance(String message, boolean cancelable) {
        return init(new LoadingDialogFragment(), message, cancelable);
    }

    /**
     * Shared by the subclasses' factories; being generic, it returns the caller's own type.
     * Cancelable is set on the fragment directly, not stored in the arguments.
     */
    static <T extends LoadingDialogFragment> T init(T fragment, String message, boolean cancelable) {
        Bundle args = new Bundle();
        args.putString("message", message);
        fragment.setArguments(args);
        fragment.setCancelable(cancelable);
        return fragment;
    }

    /**
     * Package-private hook for the layout; any layout returned must contain tvMessage, because
     * ButterKnife binds it.
     */
    int layout() {
        return R.layout.dialog_loading;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.dialog_style);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(layout(), container, false);
        ButterKnife.bind(this, view);
        // Missing arguments or a missing key give null, which is treated as having no message.
        String message = getArguments() == null ? null : getArguments().getString("message");
        tvMessage.setText(message);
        tvMessage.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        return view;
    }
}
