/*
 * Square FrameLayout: after normal measuring, its measured height is replaced by its measured
 * width.
 */
package com.garlavik.cd.framework.view.imageselector;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 自定义宽度等于长度的FrameLayout
 */
public class SquareFrameLayout extends FrameLayout {

    public SquareFrameLayout(Context context) {
        super(context);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The superclass measure runs first so that the width is known and the children are
        // measured. A 300px-wide layout becomes 300x300, whatever the height spec was.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
