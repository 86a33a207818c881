/*
 * A ViewPager whose three touch entry points catch any exception from the standard handling and
 * pass it to ErrorReporter. They then return false, so the event counts as not consumed or not
 * intercepted instead of escaping the touch dispatch.
 */
package com.fenmera.cpc.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import unnamed.ErrorReporter;

public class ViewPagerFixed extends ViewPager {
    public ViewPagerFixed(Context context) {
        super(context);
    }

    public ViewPagerFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Stays false when the super call throws.
        boolean ret = false;
        try {
            ret = super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
        return ret;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean ret = false;
        try {
            ret = super.onTouchEvent(ev);
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
        return ret;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean ret = false;
        try {
            ret = super.onInterceptTouchEvent(ev);
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
        return ret;
    }
}
