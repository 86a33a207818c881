/*
 * Floating image button that moves its one ImageView by scrolling its own content, so negative
 * scroll values push the image right and down: scrollX 0 puts it at the left edge and minX at the
 * right edge. showImage runs resetLayout to set the bounds and the start position. A drag that
 * begins on the image follows the finger within those bounds, and on release the Scroller slides
 * it to the nearer side edge, one step per computeScroll. A tap switches between docked, with half
 * the image off-screen, and fully visible, and autoHideTask docks it again 5 s after a release.
 */
package unnamed;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Scroller;

import com.fenmera.cpc.R;

import java.lang.reflect.Field;

public class FloatImageView extends FrameLayout {
    private Context context;

    private Scroller scroller;

    private int imgHeight = 0;

    private int imgWidth = 0;

    /**
     * Scroll position the view is at or moving to. Every Scroller animation starts from these
     * values, so they have to track scrollX and scrollY.
     */
    private int offsetX = 0;

    private int offsetY = 0;

    private int statusBarHeight = 0;

    private ImageView imageView;

    private float lastTouchY;

    private float lastTouchX;

    private int screenWidth;

    private int screenHeight;

    /**
     * Lower scroll bounds set in resetLayout: minX puts the image flush with the right edge, and
     * minY puts it at its lowest allowed height.
     */
    private int minX = 0;

    private int minY = 0;

    private int topMargin;

    private boolean isPressed = false;

    private int downX = 0;

    /**
     * True while half the image is off-screen. Drags are ignored then; fullyShow sets it at once,
     * and halfHide clears it 200 ms later.
     */
    private boolean isDocked = false;

    private boolean isMoved = false;

    private AnimatorSet scaleAnimator;

    private Handler handler = new Handler();

    private OnImageClickListener clickListener;

    private String linkUrl;

    private String imageUrl;

    /**
     * Runs 5 s after a release and docks the image if it is fully visible. Because fullyShow also
     * calls onImageClick, an auto-dock fires that callback too.
     */
    private Runnable autoHideTask = new Runnable() {
        @Override
        public void run() {
            if (FloatImageView.this.isExpanded()) {
                fullyShow();
            }
            handler.removeCallbacks(this);
        }
    };

    private boolean isDragging = false;

    /**
     * True while computeScroll is still stepping an animation; a tap on release is ignored then.
     */
    private boolean isScrolling;

    public FloatImageView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        scroller = new Scroller(context);
        screenHeight = ScreenUtil.getScreenHeight();
        screenWidth = ScreenUtil.getScreenWidth();
        imageView = new ImageView(context);
        // Starting size of 75 dp square. resetLayout computes the bounds from the float_img_size
        // dimension, not from these params.
        LayoutParams params = new LayoutParams(ScreenUtil.dp2px(context, 75f), ScreenUtil.dp2px(context, 75f));
        imageView.setLayoutParams(params);
        addView(imageView);
        isDocked = false;
        scaleAnimator = new AnimatorSet();
        // Pop-in effect started by loadImage: both scales go 0 → 1.5 → 1 over 800 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(imageView, "scaleX", 0, 1.5f, 1f);
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(imageView, "scaleY", 0, 1.5f, 1f);
        scaleAnimator.playTogether(animator, animator1);
        scaleAnimator.setDuration(800);
    }

    public void setTopMargin(int topMargin) {
        this.topMargin = topMargin;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = true;
        float touchX = event.getX();
        float touchY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isDragging = true;
                lastTouchY = touchY;
                lastTouchX = touchX;
                downX = (int) event.getX();
                // The image's rectangle in this view's coordinates, since scrolling by (sx, sy)
                // draws the child at (-sx, -sy). scrollX -300 puts the image's left edge at x 300.
                RectF imageRect = new RectF(-getScrollX(), -getScrollY(), -getScrollX() + imageView.getWidth(), -getScrollY()
                        + imageView.getHeight());
                // Only a touch on the image starts a drag. It cancels the pending auto-dock, and
                // the event is consumed without reaching super.
                if (imageRect.contains(lastTouchX, lastTouchY)) {
                    cancelAutoHide();
                    isPressed = true;
                    return handled;
                } else {
                    isPressed = false;
                    isMoved = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Each release restarts the 5 s auto-dock timer; the tap-while-visible branch
                // cancels it again after docking.
                scheduleAutoHide();
                isPressed = false;
                // A tap, meaning no horizontal travel beyond the touch slop, reports the link and
                // docks the image if it is visible, or slides a docked image back into view.
                if (!isMoved) {
                    if (clickEnabled && !isScrolling) {
                        if (this.isExpanded()) {
                            if (clickListener != null) {
                                clickListener.onLinkClick(linkUrl);
                            }
                            fullyShow();
                            cancelAutoHide();
                        } else {
                            halfHide();
                        }
                    }
                } else {
                    if (!isDocked) {
                        isDragging = true;
                        // Snap to the nearer side: an image whose centre is on the left half
                        // scrolls to 0, otherwise to minX. With a 1080 screen, a 200 image and
                        // offsetX -600, 600 + 100 > 540, so dx = 600 - 880 = -280 and the image
                        // ends at -880.
                        if (Math.abs(offsetX) + imgWidth / 2 <= screenWidth / 2) {
                            scroller.startScroll(offsetX, offsetY, -offsetX, 0, 600);
                        } else {
                            scroller.startScroll(offsetX, offsetY, -offsetX - (screenWidth - imgWidth), 0, 600);
                        }
                        invalidate();
                    }
                }
                isMoved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only horizontal travel from the down point counts toward isMoved, measured
                // against the system touch slop.
                if (Math.abs(event.getX() - downX) > ((int) ViewConfiguration.get(context).getScaledTouchSlop())) {
                    isMoved = true;
                }
                if (isPressed && !isDocked) {
                    // Single-finger drags only. Moving the finger right by d lowers the scroll by
                    // d, which moves the image right by d.
                    if (event.getPointerCount() == 1) {
                        final int deltaX = (int) (touchX - lastTouchX);
                        final int deltaY = (int) (touchY - lastTouchY);

                        offsetY = this.getScrollY() - deltaY;
                        offsetX = this.getScrollX() - deltaX;
                        clampAndScroll();
                        lastTouchY = touchY;
                        lastTouchX = touchX;
                    }
                    return handled;
                }
                break;
            default:
                break;
        }
        handled = super.onTouchEvent(event);
        return handled;
    }

    private void clampAndScroll() {
        clampOffsets();

        // Y was just clamped, so this mainly rejects a horizontal step past either edge by
        // resetting both offsets to the current scroll, dropping the Y part too. With scrollX -5
        // and a 10 px move left, offsetX becomes 5 > 0 and nothing moves.
        if (offsetX > 0 || offsetY > 0 || offsetX < minX || offsetY < minY) {
            offsetX = this.getScrollX();
            offsetY = this.getScrollY();
            return;
        }

        this.scrollTo(offsetX, offsetY);
    }

    /**
     * Sets the bounds and start position before loading the image. isShown goes to resetLayout as
     * the docked flag, so true starts the image half off-screen.
     */
    public void showImage(String imageUrl, String url, boolean useAnimator, boolean isShown) {
        resetLayout(isShown);
        loadImage(imageUrl, useAnimator);
        isDragging = false;
        this.linkUrl = url;
        this.imageUrl = imageUrl;
    }

    /**
     * Reloads the image without the pop-in animation and without resetting the bounds, then
     * settles the dock state. A false flag slides a docked image back into view through halfHide,
     * and a true flag docks a visible image through fullyShow.
     */
    public void showImageWithDock(String imageUrl, String url, boolean isDocked) {
        loadImage(imageUrl, false);
        isDragging = false;
        this.linkUrl = url;
        this.imageUrl = imageUrl;
        if (!isDocked) {
            cancelAutoHide();
            if (!this.isExpanded()) {
                halfHide();
            }
        } else {
            cancelAutoHide();
            if (this.isExpanded()) {
                fullyShow();
            }
        }
    }

    /**
     * Docks the image if it is fully visible; any exception is reported rather than thrown.
     */
    public void hideIfShown() {
        try {
            if (this.isExpanded()) {
                fullyShow();
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    /**
     * On success the Glide target shows the ImageView and can play the pop-in; on failure it sets
     * the view to GONE, so a failed load leaves nothing on screen.
     */
    private void loadImage(String imageUrl, final boolean useAnimator) {
        ImageLoadManager.getInstance().loadTarget(context, imageUrl, new GlideDrawableImageViewTarget(imageView) {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                super.onResourceReady(resource, animation);
                imageView.setVisibility(View.VISIBLE);
                if (useAnimator) {
                    scaleAnimator.start();
                }
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
                imageView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Multiplies both sides by scale and truncates, so 150 × 0.5 gives 75; the result becomes the
     * new stored size.
     */
    private void setImgWidthHeight(float scale) {
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = (int) (imgWidth * scale);
        params.height = (int) (imgHeight * scale);
        imgHeight = params.height;
        imgWidth = params.width;
        imageView.setLayoutParams(params);
    }

    private void resetLayout(boolean isDocked) {
        getStatusBarHeight();
        imgHeight = context.getResources().getDimensionPixelOffset(R.dimen.float_img_size);
        imgWidth = context.getResources().getDimensionPixelOffset(R.dimen.float_img_size);
        // Scroll value that puts the image flush with the right edge.
        minX = -(screenWidth - imgWidth);
        if (topMargin == 0) {
            topMargin = (int) context.getResources().getDimension(R.dimen.float_img_top_margin);
        }

        float tabHeight = context.getResources().getDimension(R.dimen.bottom_tab_height);
        int totalMargin = (int) (tabHeight + topMargin);
        // Keeps the image above the bottom tab. With screen 1920, tab 150, margin 200, status bar
        // 60 and image 150: 1920 − 150 − 200 − 60 − 150 = 1360, so minY = −1360.
        minY = -(screenHeight - totalMargin - statusBarHeight - imgHeight);
        // Starts at the right edge. With a 1080 screen and a 150 image, docked gives -1005, which
        // puts the left edge at 1005 with half the image off-screen; otherwise it gives minX =
        // -930.
        offsetX = isDocked ? imgWidth / 2 - screenWidth : imgWidth - screenWidth;
        offsetY = -ScreenUtil.getScreenWidth() + imgHeight;
        // Only Y is clamped here; X keeps the value chosen above.
        clampOffsets();
        scrollTo(offsetX, offsetY);
        this.isDocked = isDocked;
    }

    /**
     * Gets the status-bar dimension id by reflection on the internal R$dimen class. If a step
     * fails with one of the caught exceptions, the error is reported and statusBarHeight keeps its
     * previous value, 0 at first.
     */
    private float getStatusBarHeight() {
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = (Integer) field.get(obj);
            statusBarHeight = getResources().getDimensionPixelOffset(x);
        } catch (ClassNotFoundException e1) {
            ErrorReporter.report(e1);
        } catch (InstantiationException e) {
            ErrorReporter.report(e);
        } catch (IllegalAccessException e) {
            ErrorReporter.report(e);
        } catch (NoSuchFieldException e) {
            ErrorReporter.report(e);
        }
        return statusBarHeight;
    }

    private boolean isExpanded() {
        return !isDocked;
    }

    /**
     * Slides half the image width back onto the screen over 200 ms, moving away from the edge it
     * hangs over. isDocked clears only once the slide has had time to finish, so drags stay
     * blocked during it.
     */
    private void halfHide() {
        if (Math.abs(offsetX) + imgWidth / 2 <= screenWidth / 2) {
            scroller.startScroll(offsetX, offsetY, -imgWidth / 2, 0, 200);
        } else {
            scroller.startScroll(offsetX, offsetY, imgWidth / 2, 0, 200);
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                isDocked = false;
            }
        }, 200);
        invalidate();
    }

    /**
     * Slides the image half its width toward the nearer side edge over 200 ms so half of it leaves
     * the screen, marks it docked at once, then passes both URLs to onImageClick.
     */
    private void fullyShow() {
        if (Math.abs(offsetX) + imgWidth / 2 <= screenWidth / 2) {
            scroller.startScroll(offsetX, offsetY, imgWidth / 2, 0, 200);
            isDocked = true;
        } else {
            scroller.startScroll(offsetX, offsetY, -imgWidth / 2, 0, 200);
            isDocked = true;
        }
        invalidate();
        if (clickListener != null) {
            clickListener.onImageClick(linkUrl, imageUrl);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops a pending auto-dock so it cannot run on a detached view.
        cancelAutoHide();
        super.onDetachedFromWindow();
    }

    private void cancelAutoHide() {
        if (handler != null && autoHideTask != null) {
            handler.removeCallbacks(autoHideTask);
        }
    }

    private void scheduleAutoHide() {
        if (handler != null) {
            // Removing the task first keeps at most one auto-dock pending on this handler.
            handler.removeCallbacks(autoHideTask);
            handler.postDelayed(autoHideTask, 5000);
        }
    }

    /**
     * When false, taps neither report the link nor change the dock state; drags still work.
     */
    boolean clickEnabled = true;

    public void setIsClickedEnabled(boolean clicked) {
        clickEnabled = clicked;
    }

    /**
     * onLinkClick fires on a tap while the image is visible; onImageClick fires on every
     * fullyShow, including auto-docks and hideIfShown.
     */
    public interface OnImageClickListener {
        void onLinkClick(String linkUrl);

        void onImageClick(String linkUrl, String imageUrl);
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Clamps only Y into [minY, 0]; the X bounds are enforced in clampAndScroll.
     */
    private void clampOffsets() {
        if (offsetY > 0)
            offsetY = 0;
        if (offsetY < minY)
            offsetY = minY;
    }

    @Override
    public void computeScroll() {
        // Called while drawing. While the Scroller runs and Y is in range, it applies the next
        // position, copies it into the offsets and asks for another frame; isScrolling turns false
        // on the first call after the animation ends.
        clampOffsets();
        if (scroller.computeScrollOffset() && offsetY <= 0 && offsetY >= minY) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            offsetX = scroller.getCurrX();
            offsetY = scroller.getCurrY();
            postInvalidate();
            isScrolling = true;
        } else {
            isScrolling = false;
        }
    }
}
