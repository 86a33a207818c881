/*
 * Wraps one child view so that it can be dragged downward while it is already scrolled to its top,
 * then springs back. Touch handling happens in onInterceptTouchEvent, which records the down
 * position and applies a damped translation on each qualifying move. On release it animates the
 * child back to zero, and if the translation had reached triggerDistance, the end of that
 * animation calls triggerPullDown to set pullCompleted and notify the listener. contentView is
 * only assigned in onAttachedToWindow, so before attachment moves and releases do not touch any
 * view.
 */
package com.fenmera.cpc.view;

import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.FrameLayout;

public class PulldownLayout extends FrameLayout {

    private View contentView;
    private boolean pullCompleted;
    private float downY;
    private float startY;
    private float pullStartY;
    protected float triggerDistance;
    protected float maxPullDistance;
    private DecelerateInterpolator interpolator;
    private PullDownListener pullDownListener;
    private boolean pullEnabled = true;

    public PulldownLayout(Context context) {
        super(context);

        init(context);
    }

    public PulldownLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public PulldownLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(context);
    }

    private void init(Context context) {
        if (isInEditMode()) {
            return;
        }

        if (getChildCount() > 1) {
            throw new RuntimeException("can only have one child widget");
        }

        // A factor of 10 makes the curve reach nearly 1 early, so the translation approaches half
        // of yDelta soon after a pull starts.
        interpolator = new DecelerateInterpolator(10.0f);

        triggerDistance = 150f;
        maxPullDistance = 500f;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // May be null when there are no children, and every later use checks for that.
        contentView = getChildAt(0);
        if (contentView == null) {
            return;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Zero marks that no pull has started in this gesture, and it is reset again on up
                // and cancel.
                pullStartY = 0;

                downY = ev.getY();
                startY = downY;
                break;
            case MotionEvent.ACTION_MOVE:
                // The finger must travel more than 125 px below the down point, and the child must
                // be unable to scroll up, before the content moves.
                if (ev.getY() - downY > 125 && canScrollUp() == false) {
                    if (pullStartY == 0) {
                        // Recorded on the first qualifying move, so the translation counts from
                        // here rather than from the down point.
                        pullStartY = ev.getY();
                    }

                    float yDelta = ev.getY() - pullStartY;
                    // Clamped to 0..1000 with the default maxPullDistance of 500. For example,
                    // yDelta 300 gives an input of 0.3, where the interpolation is almost 1, so
                    // the translation is about 150 and just meets the default trigger distance.
                    yDelta = Math.max(0, Math.min(maxPullDistance * 2, yDelta));

                    if (contentView != null) {
                        // damped translation: the further the pull, the less the content follows
                        float yTranslation = yDelta * interpolator.getInterpolation(yDelta / maxPullDistance / 2) / 2;

                        ViewCompat.setTranslationY(contentView, yTranslation);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pullStartY = 0;

                if (contentView != null) {
                    // The trigger decision reads the translation before the return animation
                    // starts.
                    animateContentTo(contentView, 0, ViewCompat.getTranslationY(contentView) >= triggerDistance);
                }
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }

    /**
     * trigger is final so the listener can capture it, and the callback runs only when the
     * animation ends.
     */
    public void animateContentTo(View contentView, float translationY, final boolean trigger) {
        ViewPropertyAnimatorCompat animator = ViewCompat.animate(contentView);
        animator.setDuration(250);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.translationY(translationY);
        animator.setListener(new ViewPropertyAnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(View view) {
                if (trigger) {
                    triggerPullDown();
                }
            }
        });
        animator.start();
    }

    public void triggerPullDown() {
        pullCompleted = true;

        if (pullDownListener != null) {
            pullDownListener.onPullDown();
        }
    }


    /**
     * Returns false when there is no content view. A true result means the child can still scroll
     * toward its top, which blocks the pull.
     */
    public boolean canScrollUp() {
        boolean result = false;

        if (contentView != null) {
            if (Build.VERSION.SDK_INT < 14) {
                if (contentView instanceof AbsListView) {
                    final AbsListView absListView = (AbsListView) contentView;
                    // Before API 14, a list counts as scrolled when its first visible item is not
                    // position 0 or when its first child sits above the top padding.
                    return absListView.getChildCount() > 0
                            && (absListView.getFirstVisiblePosition() > 0 || absListView.getChildAt(0)
                            .getTop() < absListView.getPaddingTop());
                } else {
                    return ViewCompat.canScrollVertically(contentView, -1) || contentView.getScrollY() > 0;
                }
            } else {
                result = ViewCompat.canScrollVertically(contentView, -1);
            }
        }

        return result;
    }

    /**
     * Passing null stops notifications, because triggerPullDown checks for a listener before
     * calling it.
     */
    public void setPullDownListener(PullDownListener listener) {
        pullDownListener = listener;
    }

    public interface PullDownListener {
        void onPullDown();
    }
}
