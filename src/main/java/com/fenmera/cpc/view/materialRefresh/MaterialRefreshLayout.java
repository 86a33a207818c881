/*
 * Watches touches for a downward pull on a child that is already at its top. It then takes over
 * the gesture and starts a refresh on release. The refreshing and loadingMore flags guard against
 * overlapping loads: autoRefresh and startLoadMore set them and call the listener. The owner must
 * call finishRefresh and finishRefreshLoadMore when its load ends; until then new loads are
 * refused. Load-more is also refused while a refresh runs.
 */
package com.fenmera.cpc.view.materialRefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import unnamed.DealAdapter;
import unnamed.LoadMoreView;
import unnamed.RefreshListener;

/**
 * Pull-to-refresh container around one scrolling child. Pulling the child down from its top
 * starts a refresh; startLoadMore asks the listener for the next page and puts the footer of the
 * list's adapter in its loading state.
 */
public class MaterialRefreshLayout extends FrameLayout {

    private RefreshListener listener;
    /**
     * Adapter whose load state is switched to LOADING when the next page is requested; set through
     * setFooderView.
     */
    private DealAdapter<?, ?> footer;
    private final ProgressBar progress;
    /**
     * Smallest finger travel, in pixels, that counts as a pull, so slight jitter on a tap starts
     * nothing.
     */
    private final int touchSlop;
    private boolean customStyle;
    /**
     * Must be true for startLoadMore to do anything; it is false until setLoadMore changes it.
     */
    private boolean loadMore;
    private boolean refreshing;
    private boolean loadingMore;
    /**
     * Y of the last ACTION_DOWN; the pull distance is measured from it.
     */
    private float downY;
    /**
     * True from the move that qualifies as a pull until the finger lifts or the gesture is
     * cancelled; while it is true this layout takes the events.
     */
    private boolean pulling;
    private boolean refreshEnable = true;

    public MaterialRefreshLayout(Context context) {
        this(context, null);
    }

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        progress = new ProgressBar(context);
        progress.setVisibility(GONE);
        // The spinner sits at the top centre and stays GONE until a refresh starts.
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                android.view.Gravity.CENTER_HORIZONTAL | android.view.Gravity.TOP));
    }

    public void setIsCustomStyle(boolean customStyle) {
        this.customStyle = customStyle;
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    public void setFooderView(DealAdapter<?, ?> footer) {
        this.footer = footer;
    }

    /**
     * False turns pull-to-refresh off (a page can ask for that).
     */
    public void setRefreshEnable(boolean enable) {
        refreshEnable = enable;
    }

    public void setMaterialRefreshListener(RefreshListener listener) {
        this.listener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    /** Starts a refresh as if the user had pulled the list down. */
    public void autoRefresh() {
        // A call during a running refresh does nothing, so the listener is never asked twice at
        // once.
        if (refreshing) {
            return;
        }
        refreshing = true;
        progress.setVisibility(VISIBLE);
        // A FrameLayout draws later children on top, and the content is added after this spinner,
        // so the spinner is raised above it.
        progress.bringToFront();
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    /**
     * The owner must call this when the refresh load ends; otherwise further pulls and autoRefresh
     * calls stay blocked.
     */
    public void finishRefresh() {
        refreshing = false;
        progress.setVisibility(GONE);
    }

    /** Asks for the next page, when loading more is enabled and no load runs. */
    public void startLoadMore() {
        // Refused when load-more is off, when a page is already loading, or while a refresh runs.
        if (!loadMore || loadingMore || refreshing) {
            return;
        }
        loadingMore = true;
        if (footer != null) {
            // The footer shows its loading state before the listener is asked for the page.
            footer.setLoadState(LoadMoreView.LoadState.LOADING);
        }
        if (listener != null) {
            listener.onRefreshLoadMore(this);
        }
    }

    /**
     * Only clears the flag; the footer's load state is left for the owner to set.
     */
    public void finishRefreshLoadMore() {
        loadingMore = false;
    }

    /**
     * The first child that is not the spinner, taken as the scrolling content; null when there is
     * none.
     */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != progress) {
                return getChildAt(i);
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each new gesture starts without a pull.
                downY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                View child = content();
                // A pull needs refresh to be enabled, no refresh running, a downward move of more
                // than touchSlop, and content that is missing or cannot scroll further up. With
                // touchSlop 24 and a touch-down at y 100, a move to 120 is not a pull, but a move
                // to 130 is.
                if (refreshEnable && !refreshing && ev.getY() - downY > touchSlop && (child == null || !child.canScrollVertically(-1))) {
                    pulling = true;
                    // Once this method returns true, the rest of the gesture goes to onTouchEvent,
                    // so onPullDown is called once per pull.
                    if (listener != null) {
                        listener.onPullDown(this);
                    }
                }
                break;
            default:
                break;
        }
        // Returning true takes the gesture away from the child from this event on.
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // Lifting the finger starts a refresh; a cancel just ends the pull. Either way the event
        // is consumed.
        if (pulling && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            pulling = false;
            if (action == MotionEvent.ACTION_UP) {
                autoRefresh();
            }
            return true;
        }
        // Moves during a pull are consumed here; otherwise FrameLayout's own handling applies.
        return pulling || super.onTouchEvent(ev);
    }
}
