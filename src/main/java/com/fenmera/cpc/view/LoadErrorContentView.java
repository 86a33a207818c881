/*
 * Stacks three children in one frame: a content container, a centred spinner and a full-size
 * ErrorView. show makes one of them visible and hides the rest. The view starts in the loading
 * state. Each error variant sets the ErrorView's text before calling show, so the right message
 * appears with it. Callers place their screen inside the content container through
 * setupContentView.
 */
package com.fenmera.cpc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Holds a screen's content and switches between it and the loading, empty and error states.
 */
public class LoadErrorContentView extends FrameLayout {

    /**
     * Holds the caller's content so it can be replaced and hidden without touching the spinner or
     * the error view.
     */
    private final FrameLayout contentRoot;
    private final ProgressBar loadingView;
    private final ErrorView errorView;

    public LoadErrorContentView(Context context) {
        this(context, null);
    }

    public LoadErrorContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        contentRoot = new FrameLayout(context);
        addView(contentRoot, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        loadingView = new ProgressBar(context);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        errorView = new ErrorView(context);
        addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Loading is the first state, so the content stays hidden until the owner chooses another
        // state.
        showLoading();
    }

    public FrameLayout getContentRoot() {
        return contentRoot;
    }

    /**
     * Replaces any earlier content, so the container holds one view at a time; the visible state
     * is left unchanged.
     */
    public void setupContentView(View contentView) {
        contentRoot.removeAllViews();
        contentRoot.addView(contentView);
    }

    /**
     * Returned so the owner can attach a retry click to it.
     */
    public View getErrorView() {
        return errorView;
    }

    /**
     * Only the view passed in becomes VISIBLE and the other two become GONE.
     */
    private void show(View visible) {
        contentRoot.setVisibility(visible == contentRoot ? VISIBLE : GONE);
        loadingView.setVisibility(visible == loadingView ? VISIBLE : GONE);
        errorView.setVisibility(visible == errorView ? VISIBLE : GONE);
    }

    public void showLoading() {
        show(loadingView);
    }

    public void showContent() {
        show(contentRoot);
    }

    public void showEmpty() {
        errorView.setErrorEmpty();
        show(errorView);
    }

    public void showNetworkError() {
        errorView.setNetworkError();
        show(errorView);
    }

    public void showError() {
        errorView.setServerError();
        show(errorView);
    }

    /**
     * The text comes from ErrorView.setErrorType, and it is shown the same way as the other error
     * states.
     */
    public void setErrorType(ErrorView.ErrorType type) {
        errorView.setErrorType(type);
        show(errorView);
    }
}
