/*
 * Draws a row of dots for a looping ViewPager, plus a moving indicator made of two circles joined
 * by quadratic Bézier edges that stretches from one dot to the next as pages scroll. setViewPager
 * registers the view as the pager's page-change listener. onPageScrolled maps each adapter
 * position to position % realCount, places and sizes the two circles, and invalidates, so onDraw
 * paints the fixed dots and then the indicator. setRealCount must run before anything appears,
 * because it computes spacing and positions through updateLayout; while realCount is 0, drawing
 * and scroll tracking are skipped. Drags on the view are passed to the pager as fake drags, and
 * the current page is kept across state saving by IndicatorSavedState.
 */
package com.fenmera.cpc.view.viewpagerIndicator;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewConfigurationCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fenmera.cpc.R;

import unnamed.BezierPoint;
import unnamed.PageChangeIndicator;
import unnamed.ScreenUtil;

@NBSInstrumented
public class LoopBezierAutoScrollPageIndicator extends View implements PageChangeIndicator {

    /**
     * Orientation values accepted by setOrientation; any other value makes it throw.
     */
    private static final int HORIZONTAL = 0;
    private static final int VERTICAL = 1;

    /**
     * Main-axis length: the screen width when horizontal, the view height when vertical; set only
     * by updateLayout.
     */
    int trackLength;
    int paddingStart;
    int paddingEnd;
    int paddingTop;
    /**
     * Distance between neighbouring dot centres, four radii, e.g. 20 for radius 5.
     */
    float dotSpacing;
    /**
     * Main-axis centre of the first dot, chosen so the dot row sits in the middle of trackLength.
     */
    float firstDotPos;
    /**
     * Cross-axis coordinate shared by every fixed dot and both moving circles.
     */
    float crossAxisOffset;
    private final Paint pagePaint;
    private final Paint fillPaint;
    /**
     * Page from the last scroll, selection or setCurrentItem call; onDraw checks it against the
     * adapter count.
     */
    private int currentPage;
    /**
     * Changed only by onPageSelected, in snap mode or when idle, and by state restore.
     */
    private int selectedPage;
    private int orientation;
    private boolean snap;
    private boolean rightAligned = false;

    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private int scrollState;
    private int scrollPixels;
    private float radius;

    private boolean centered;
    private boolean isDragging;

    private float lastTouchX = -1;
    private int activePointerId = -1;
    private int touchSlop;

    /**
     * Pager width when horizontal, height when vertical; 0 until the pager is laid out, and
     * refreshed on every scroll callback.
     */
    private int pageSize;

    private float minRadius, maxRadius, radiusRange;    //半径范围
    /**
     * During a forward scroll, leftPoint moves ahead and grows while rightPoint lags and shrinks,
     * so the names do not give screen order.
     */
    private BezierPoint leftPoint, rightPoint;  //两个圆的坐标和半径
    /**
     * Centres of the first and last dots; drawMovingIndicator compares leftPoint against these to
     * wrap the indicator.
     */
    float minDotPos, maxDotPos;
    private Path bezierPath;

    /**
     * When false, onDraw paints nothing, neither the dots nor the indicator.
     */
    private boolean needCircle=true;
    /**
     * Number of dots, which can be smaller than the adapter count; 0 suppresses drawing and scroll
     * tracking.
     */
    private int realCount=0;
    /**
     * Steepness passed to atan in onPageScrolled; at 0.1 the easing is close to linear.
     */
    private float curveFactor = 0.1f;   //曲率，可调
    private float curveThreshold = 0.6f;   //曲率变化的中点阈值，0~1，可调
    /**
     * Computed once from curveThreshold when the object is built; rightPoint starts moving at this
     * offset, 0.4 by default.
     */
    private float curveThresholdInverse = 1 - curveThreshold;   //曲率变化的第二阶段阈值
    public LoopBezierAutoScrollPageIndicator(Context context) {
        this(context, null);
    }

    public LoopBezierAutoScrollPageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.vpiCirclePageIndicatorStyle);
    }

    public LoopBezierAutoScrollPageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        //Load defaults from resources
        final Resources res = getResources();
        final int defaultPageColor = res.getColor(R.color.default_circle_indicator_page_color);
        final int defaultFillColor = res.getColor(R.color.default_circle_indicator_fill_color);
        final int defaultOrientation = res.getInteger(R.integer.default_circle_indicator_orientation);
        final float defaultRadius = res.getDimension(R.dimen.default_circle_indicator_radius);
        final boolean defaultCentered = res.getBoolean(R.bool.default_circle_indicator_centered);
        final boolean defaultSnap = res.getBoolean(R.bool.default_circle_indicator_snap);

        //Retrieve styles attributes
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CirclePageIndicator, defStyle, R.style.Widget_CirclePageIndicator);

        // TypedArray values are read by index, which follows the attribute order in
        // R.styleable.CirclePageIndicator, so reordering that declaration changes which value each
        // index returns.
        centered = a.getBoolean(0, defaultCentered);
        orientation = a.getInt(2, defaultOrientation);

        pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);//设置抗锯齿，即失真等
        pagePaint.setStyle(Paint.Style.FILL);
        pagePaint.setAntiAlias(true);
        pagePaint.setColor(a.getColor(3, defaultPageColor));

        //初始化选中属于性画笔
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pagePaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(a.getColor(1, defaultFillColor));
        // The styled radius is the full dot size and becomes maxRadius below.
        radius = a.getDimension(4, defaultRadius);
        snap = a.getBoolean(5, defaultSnap);

        //-----------------------所有的融合处理初始化------------------------------------
        this.maxRadius = radius;
        this.minRadius = getResources().getDimension(R.dimen.si_default_radius_min);  //可调整
        // The amount each moving circle grows or shrinks over one page of scroll.
        this.radiusRange = maxRadius - minRadius;
        leftPoint = new BezierPoint();
        rightPoint = new BezierPoint();
        bezierPath = new Path();    //初始化贝塞尔曲线

        // The TypedArray is recycled once the last attribute has been read, and it is not used
        // afterwards.
        a.recycle();

        final ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(configuration);
    }

    /**
     * Recomputes the dot geometry from realCount, radius and orientation. It is called only from
     * setRealCount, so later radius or orientation changes move the dots only after the next
     * setRealCount call.
     */
    private void updateLayout(){
        if (orientation == HORIZONTAL) {
            trackLength = ScreenUtil.getScreenWidth();
            paddingStart = getPaddingLeft();
            paddingEnd = getPaddingRight();
            paddingTop = getPaddingTop();
        } else {
            trackLength = getHeight();
            paddingStart = getPaddingTop();
            paddingEnd = getPaddingBottom();
            paddingTop = getPaddingLeft();
        }

        dotSpacing = radius*4;
        // Span from the first centre to the last centre plus one radius, e.g. radius 5 and three
        // dots give 2*20+5=45.
        float dotGroupLength = (realCount - 1) * dotSpacing + radius;
        // On a screen 720 pixels wide the first term is 25, so radius 5 gives 25-7.5=17.5.
        crossAxisOffset = ScreenUtil.getScreenWidth()*25/720-3*radius/2;    //距离底部距离，可调整
        float usableTrackLength = trackLength - dotGroupLength;
        // Half of the remaining length, e.g. 720-45=675 gives a first dot at 337.5 and a last dot
        // at 337.5+40=377.5.
        firstDotPos = usableTrackLength*0.5f;
        // Both circles start centred on the first dot.
        leftPoint.setX(firstDotPos);
        leftPoint.setY(crossAxisOffset);
        rightPoint.setX(firstDotPos);
        rightPoint.setY(crossAxisOffset);
        this.maxDotPos = firstDotPos+(realCount-1)*dotSpacing;
        this.minDotPos = firstDotPos;

    }

    /**
     * 更新贝塞尔曲线路径
     */
    private void updateBezierPath() {
        // The angle of the line between the two centres comes from atan of its slope. sin and cos
        // of that angle offset each centre perpendicular to the line by its radius, giving the two
        // edge points of each circle. Both centres share crossAxisOffset, so the angle is 0, side
        // 1 is (x, y + r) and side 2 is (x, y - r).
        float leftSideX1 = leftPoint.getX() - (float) (leftPoint.getRadius() * Math.sin(Math.atan((rightPoint.getY() - leftPoint.getY()) / (rightPoint.getX() - leftPoint.getX()))));
        float leftSideY1 = leftPoint.getY() + (float) (leftPoint.getRadius() * Math.cos(Math.atan((rightPoint.getY() - leftPoint.getY()) / (rightPoint.getX() - leftPoint.getX()))));
        float leftSideX2 = leftPoint.getX() + (float) (leftPoint.getRadius() * Math.sin(Math.atan((rightPoint.getY() - leftPoint.getY()) / (rightPoint.getX() - leftPoint.getX()))));
        float leftSideY2 = leftPoint.getY() - (float) (leftPoint.getRadius() * Math.cos(Math.atan((rightPoint.getY() - leftPoint.getY()) / (rightPoint.getX() - leftPoint.getX()))));
        float rightSideX1 = rightPoint.getX() - (float) (rightPoint.getRadius() * Math.sin(Math.atan((rightPoint.getY() - leftPoint.getY()) / (rightPoint.getX() - leftPoint.getX()))));
        float rightSideY1 = rightPoint.getY() + (float) (rightPoint.getRadius() * Math.cos(Math.atan((rightPoint.getY() - leftPoint.getY()) / (rightPoint.getX() - leftPoint.getX()))));
        float rightSideX2 = rightPoint.getX() + (float) (rightPoint.getRadius() * Math.sin(Math.atan((rightPoint.getY() - leftPoint.getY()) / (rightPoint.getX() - leftPoint.getX()))));
        float rightSideY2 = rightPoint.getY() - (float) (rightPoint.getRadius() * Math.cos(Math.atan((rightPoint.getY() - leftPoint.getY()) / (rightPoint.getX() - leftPoint.getX()))));
        // Both curves use the midpoint of the centres as their control point, so the edges bend
        // inward and form a waist between the circles.
        float anchorX = (rightPoint.getX() + leftPoint.getX()) / 2;
        float anchorY = (rightPoint.getY() + leftPoint.getY()) / 2;
        // The path object is reused each frame, so the previous contour must be cleared first.
        bezierPath.reset();
        // Traces one edge from left to right through the midpoint, crosses to the other edge of
        // the right circle, curves back, and closes.
        bezierPath.moveTo(leftSideX1, leftSideY1);
        bezierPath.quadTo(anchorX, anchorY, rightSideX1, rightSideY1);
        bezierPath.lineTo(rightSideX2, rightSideY2);
        bezierPath.quadTo(anchorX, anchorY, leftSideX2, leftSideY2);
        bezierPath.lineTo(leftSideX1, leftSideY1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewPager == null) {
            return;
        }
        int count = viewPager.getAdapter().getCount();
        if (count == 0) {
            return;
        }
        // setCurrentItem clamps the page and invalidates, so this pass draws nothing and the next
        // pass draws with a valid page.
        if (currentPage >= count) {
            setCurrentItem(count - 1);
            return;
        }

        if(realCount==0){return;}    //圆点个数没传进来不进行画圆
        float longOffset = (snap ? selectedPage : currentPage) % realCount * dotSpacing;
        if (!snap && pageSize != 0) {
            longOffset += ((scrollPixels / pageSize) * dotSpacing);
        }
        float dX;
        float dY;
        if (orientation == HORIZONTAL) {
            dX = longOffset + firstDotPos;
            dY = crossAxisOffset;
        } else {
            dX = crossAxisOffset;
            dY = longOffset + firstDotPos;
        }
        if(needCircle) {
            canvas.save();
            if (orientation == VERTICAL) {
                // Transpose the canvas so the horizontal layout runs down the view.
                canvas.rotate(90);
                canvas.scale(1, -1);
            }
            // The fixed dots are drawn with fillPaint first, so the pagePaint indicator painted
            // next lies on top of them.
            for (int i = 0; i < realCount; i++) {
                canvas.drawCircle(firstDotPos + i * dotSpacing, crossAxisOffset, radius, fillPaint);
            }
            drawMovingIndicator(canvas);
            // Undoes the vertical transform before anything else draws on the canvas.
            canvas.restore();
        }
    }

    /**
     * 画移动的两个点或者曲线路径
     * @param canvas 画布
     */
    private void drawMovingIndicator(Canvas canvas){
        // On the last dot a forward scroll moves leftPoint past maxDotPos, so one circle is drawn
        // at the first dot instead. It has leftPoint's radius, which grows from minRadius once the
        // offset passes 0.5.
        if(leftPoint.getX()>maxDotPos){//移动中间点达到小灰点最右边，则从最左边继续
            canvas.drawCircle(minDotPos,leftPoint.getY(),leftPoint.getRadius(),pagePaint);
            return;
        }
        if(leftPoint.getX()<minDotPos){//移动中间点达到小灰点最左边，则从最右边继续
            canvas.drawCircle(maxDotPos,leftPoint.getY(),leftPoint.getRadius(),pagePaint);
            return;
        }
        // The circles are drawn over the ends of the path, which rounds off the joined shape.
        updateBezierPath();
        canvas.drawPath(bezierPath, pagePaint);
        canvas.drawCircle(leftPoint.getX(), leftPoint.getY(), leftPoint.getRadius(), pagePaint);
        canvas.drawCircle(rightPoint.getX(), rightPoint.getY(), rightPoint.getRadius(), pagePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // If the base View consumes the event, no fake drag is started.
        if (super.onTouchEvent(ev)) {
            return true;
        }
        if ((viewPager == null) || (viewPager.getAdapter().getCount() == 0)) {
            return false;
        }

        final int action = ev.getAction();

        // Masking strips the pointer-index bits so that multi-touch actions match these cases.
        switch (action & MotionEventCompat.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = MotionEventCompat.getPointerId(ev, 0);
                lastTouchX = ev.getX();
                break;

            case MotionEvent.ACTION_MOVE: {
                // lastTouchX moves only once dragging has begun, so the first fakeDragBy carries
                // all motion since the touch went down, the slop included.
                final int pointerIndex= MotionEventCompat.findPointerIndex(ev, activePointerId);
                final float x= MotionEventCompat.getX(ev, pointerIndex);
                final float deltaX= x - lastTouchX;

                if (!isDragging) {
                    if (Math.abs(deltaX) > touchSlop) {
                        isDragging = true;
                    }
                }

                if (isDragging) {
                    // The fake drag is begun only once per gesture; later moves just add to it.
                    if (!viewPager.isFakeDragging()) {
                        viewPager.beginFakeDrag();
                    }

                    lastTouchX = x;

                    if (viewPager != null && viewPager.isFakeDragging()) {
                        viewPager.fakeDragBy(deltaX);
                    }
                }

                break;
            }

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // For a tap, halfWidth ± sixthWidth gives bounds at one third and two thirds of
                // the width, e.g. 200 and 400 for a width of 600. A tap outside them leaves the
                // switch before the reset below.
                if (!isDragging) {
                    final int count = viewPager.getAdapter().getCount();
                    final int width = getWidth();
                    final float halfWidth = width / 2f;
                    final float sixthWidth = width / 6f;

                    if ((currentPage > 0 )&& (ev.getX() < halfWidth - sixthWidth)) {   //单点击左右按钮事件
                        break;
                    }else if ((currentPage < count - 1) && (ev.getX() > halfWidth + sixthWidth)) {
                        break;
                    }
                }

                // The gesture ends here: drag state and pointer are cleared and the pager settles
                // from the fake drag.
                isDragging = false;
                activePointerId = -1;
                if (viewPager != null && viewPager.isFakeDragging())
                    viewPager.endFakeDrag();
                break;

            // The newest pointer takes over, and lastTouchX is reset so the next delta does not
            // jump by the distance between fingers.
            case MotionEventCompat.ACTION_POINTER_DOWN: {
                final int index = MotionEventCompat.getActionIndex(ev);
                final float x = MotionEventCompat.getX(ev, index);
                lastTouchX = x;
                activePointerId = MotionEventCompat.getPointerId(ev, index);
                break;
            }

            case MotionEventCompat.ACTION_POINTER_UP:
                final int pointerIndex = MotionEventCompat.getActionIndex(ev);
                final int pointerId = MotionEventCompat.getPointerId(ev, pointerIndex);

                if (pointerId == activePointerId) {
                    // If the active pointer lifted, control passes to the other of the first two
                    // pointer indices.
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    activePointerId = MotionEventCompat.getPointerId(ev, newPointerIndex);
                }
                // Re-reads the position so the next move delta is measured from the pointer that
                // remains.
                lastTouchX = MotionEventCompat.getX(ev, MotionEventCompat.findPointerIndex(ev, activePointerId));
                break;
        }

        // Every event is consumed so the rest of the gesture keeps arriving here.
        return true;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentPage = position;
        scrollPixels = positionOffsetPixels;
        updatePageSize();

        //仅处理position%realCount，即小灰点的移动数值
        if(realCount==0){return;}    //圆点个数没传进来不进行圆圈移动
        // Wraps the adapter position onto a dot, e.g. realCount 3 and position 7 give dot 1.
        int pos=position%realCount;
        if(pos<realCount){
        /*---------------------曲线方程解决方案------------------------
         * 1融合处理,偏移量0~1设置半径变化幅度
         * 偏移量小于一半,leftPoint半径最小，rightPoint半径逐渐变小
         * 偏移量大于一半,rightPoint半径最小，leftPoint半径逐渐变大
         */
            if (positionOffset < 0.5f) {
                leftPoint.setRadius(minRadius);
            } else {
                // E.g. offset 0.75 gives minRadius + radiusRange/2, and offset 1 gives maxRadius.
                leftPoint.setRadius((positionOffset - 0.5f) / (1 - 0.5f) * radiusRange + minRadius);
            }

            if (positionOffset < 0.5f) {
                // E.g. offset 0.25 gives minRadius + radiusRange/2, and offset 0 gives maxRadius.
                rightPoint.setRadius((1 - positionOffset / 0.5f) * radiusRange + minRadius);
            } else {
                rightPoint.setRadius(minRadius);
            }

        /*
         * 2融合处理,偏移量0~1设置圆心移动位置
         * 曲率变化算法
         */
            float leftRatio = positionOffset < curveThreshold ? (float) ((Math.atan((positionOffset / curveThreshold) * curveFactor * 2 - curveFactor) + Math.atan(curveFactor)) / (2 * Math.atan(curveFactor))) : 1;
            // leftRatio eases from 0 to 1 as the offset goes from 0 to curveThreshold, then stays
            // at 1. E.g. offset 0.3 makes the atan argument 0, so the ratio is
            // atan(0.1)/(2·atan(0.1)) = 0.5, placing leftPoint half a spacing past its dot.
            leftPoint.setX(getPageCenter(pos) + leftRatio * getPageSpacing(pos));
            // rightRatio stays 0 until offset 0.4, then follows the same curve up to offset 1;
            // offset 0.7 gives 0.5. Between 0.4 and 0.6 both circles move.
            float rightRatio = positionOffset > curveThresholdInverse ? (float) ((Math.atan(((positionOffset - curveThresholdInverse) / (1 - curveThresholdInverse)) * curveFactor * 2 - curveFactor) + Math.atan(curveFactor)) / (2 * Math.atan(curveFactor))) : 0;
            rightPoint.setX(getPageCenter(pos) + rightRatio * getPageSpacing(pos));

        /*-------------------------
         *滑动完成，重置
         */
            if (positionOffset == 0) {
                // At rest both ratios are 0, so the circles coincide at full size and look like
                // one dot.
                leftPoint.setRadius(maxRadius);
                rightPoint.setRadius(maxRadius);
            }
        }else{
            leftPoint.setX(firstDotPos);
            rightPoint.setX(firstDotPos);
            leftPoint.setRadius(maxRadius);
            rightPoint.setRadius(maxRadius);
        }

        // Redraws on every scroll callback.
        invalidate();
        // The forwarded scroll position is the wrapped dot index, while onPageSelected forwards
        // the adapter position unchanged.
        if (pageChangeListener != null) {
            //回调取模后的位置
            pageChangeListener.onPageScrolled(pos, positionOffset, positionOffsetPixels);
        }
    }

    /**
     * pos is ignored because spacing is uniform.
     */
    private float getPageSpacing(int pos) {
        return dotSpacing;
    }

    /**
     * Centre of dot pos, e.g. 337.5 + 2*20 = 377.5.
     */
    private float getPageCenter(int pos) {
        return firstDotPos + pos * dotSpacing;
    }

    public void setNeedCircle(boolean flag){
        needCircle = flag;
    }

    public void setRight(boolean align) {this.rightAligned = align;}

    public void setCentered(boolean centered) {
        this.centered = centered;
        invalidate();
    }

    /**
     * pagePaint colours the moving indicator, while fillPaint colours the fixed dots.
     */
    public int getPageColor() {
        return pagePaint.getColor();
    }

    public void setPageColor(int pageColor) {
        pagePaint.setColor(pageColor);
        invalidate();
    }

    public int getFillColor() {
        return fillPaint.getColor();
    }

    public void setFillColor(int fillColor) {
        fillPaint.setColor(fillColor);
        invalidate();
    }

    public int getOrientation() {
        return orientation;
    }

    /**
     * Re-measures through requestLayout but does not rerun updateLayout.
     */
    public void setOrientation(int orientation) {
        switch (orientation) {
            case HORIZONTAL:
            case VERTICAL:
                this.orientation = orientation;
                updatePageSize();
                requestLayout();
                break;

            default:
                throw new IllegalArgumentException("Orientation must be either HORIZONTAL or VERTICAL.");
        }
    }

    public float getRadius() {
        return radius;
    }

    /**
     * Only the moving circles' size range changes here; spacing and positions keep the old radius
     * until setRealCount runs again.
     */
    public void setRadius(float radius) {
        this.radius = radius;
        this.maxRadius = radius;
        this.radiusRange = maxRadius - minRadius;
        invalidate();
    }

    /**
     * In vertical orientation updateLayout uses the view height, which is 0 before layout.
     */
    public void setRealCount(int count){
        this.realCount = count;
        updateLayout();
    }

    /**
     * pageSize may be 0 here if the pager has not been laid out; onPageScrolled refreshes it.
     */
    public void setViewPager(ViewPager view) {
        if (view.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }

        viewPager = view;
        viewPager.addOnPageChangeListener(this);
        updatePageSize();
        invalidate();
    }

    private void updatePageSize() {
        if (viewPager != null) {
            pageSize = (orientation == HORIZONTAL) ? viewPager.getWidth() : viewPager.getHeight();
        }
    }

    /**
     * Changes only the indicator's record of the page; the pager itself is not moved.
     */
    public void setCurrentItem(int item) {
        if (viewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        currentPage = item;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // The stored state decides whether onPageSelected updates the page.
        scrollState = state;
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // The trace enter and exit calls bracket the handler body.
        NBSEventTraceEngine.onPageSelectedEnter(position, this);
        // While scrolling without snap, onPageScrolled already tracks position, so a selection is
        // recorded only when snapping or idle.
        if (snap || scrollState == ViewPager.SCROLL_STATE_IDLE) {
            currentPage = position;
            selectedPage = position;
            invalidate();
        }

        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }
        NBSEventTraceEngine.onPageSelectedExit();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // In vertical orientation the two measures swap, so measureWidth sizes the height.
        if (orientation == HORIZONTAL) {
            setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
        } else {
            setMeasuredDimension(measureHeight(widthMeasureSpec), measureWidth(heightMeasureSpec));
        }
    }

    /**
     * Determines the width of this view
     *
     * @param measureSpec
     *            A measureSpec packed into an int
     * @return The width of the view, honoring constraints from measureSpec
     */
    private int measureWidth(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        // Without a pager the spec size is used whatever the mode.
        if (specMode == MeasureSpec.EXACTLY || viewPager == null) {
            result = specSize;
        } else {
            final int count = viewPager.getAdapter().getCount();
            // Sized from the adapter count, not realCount, e.g. radius 5 and count 3 give
            // 30+10+1=41 plus padding.
            result = (int) (getPaddingLeft() + getPaddingRight() + (count * 2 * radius) + (count - 1) * radius + 1);
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    private int measureHeight(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            // E.g. radius 5 and no padding give 11.
            result = (int) (2 * radius + getPaddingTop() + getPaddingBottom() + 1);
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The cast assumes the state came from onSaveInstanceState below.
        IndicatorSavedState savedState = (IndicatorSavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        currentPage = savedState.currentPage;
        // Only currentPage is saved, so the selected page is restored from the same value.
        selectedPage = savedState.currentPage;
        requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        IndicatorSavedState savedState = new IndicatorSavedState(superState);
        savedState.currentPage = currentPage;
        return savedState;
    }

    /**
     * Parcelable state that carries the current page alongside the superclass state.
     */
    static class IndicatorSavedState extends BaseSavedState {
        int currentPage;

        public IndicatorSavedState(Parcelable superState) {
            super(superState);
        }

        /**
         * Reads in the same order writeToParcel writes: superclass state first, then the page.
         */
        private IndicatorSavedState(Parcel in) {
            super(in);
            currentPage = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(currentPage);
        }

        /**
         * Parcelable requires this static CREATOR to rebuild the state from a Parcel.
         */
        public static final Parcelable.Creator<IndicatorSavedState> CREATOR = new Parcelable.Creator<IndicatorSavedState>() {

            public IndicatorSavedState createFromParcel(Parcel in) {
                return new IndicatorSavedState(in);
            }

            public IndicatorSavedState[] newArray(int size) {
                return new IndicatorSavedState[size];
            }
        };
    }

}
