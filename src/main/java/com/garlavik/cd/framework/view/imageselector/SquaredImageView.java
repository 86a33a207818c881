/*
 * Image view that forces its measured height to equal its measured width, so it always lays out as
 * a square.
 */
package com.garlavik.cd.framework.view.imageselector;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class SquaredImageView extends AppCompatImageView {

    public SquaredImageView(Context context) {
        super(context);
    }

    public SquaredImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Set the height to match the width
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The width comes from the superclass measure pass, and the height spec is ignored. For
        // example, a 240px width gives 240x240.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
