/*
 * Converts dp and sp to pixels and caches screen width, height, density dpi and a width bucket in
 * static fields. initScreenMetrics fills that cache, and getScreenWidth and getScreenHeight fill
 * it from the application context while it is still 0. getStatusBarHeight tries three sources in
 * turn: the window's visible frame, a framework dimension read by reflection, and finally 25dp.
 * updateStatusBarTop keeps the frame value in a static field.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import java.lang.reflect.Field;

/**
 * ScreenUtil provides Screen Units conversion mechanics.
 */
public class ScreenUtil {

    /** 0: width below 720px, 1: width from 720px, 2: width from 1080px. */
    private static int screenLevel = 0;

    /**
     * Written only by updateStatusBarTop, from the visible frame's top edge.
     */
    private static int statusBarHeight = 0;

    /** The screen pixel density. */
    private static int screenDensityDpi;
    /**
     * A value of 0 means not measured yet, and the getters depend on that.
     */
    private static int screenHeight;
    private static int screenWidth;

    public static int dp2px(final Context context, final float dp) {
        try {
            // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10dp at
            // density 2.75 gives 27.5 + 0.5, so 28.
            return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
        } catch (Exception e) {
            ErrorReporter.report(e);
            // Fallback uses density 1, so the dp value comes back rounded as pixels.
            return (int) (dp * 1 + 0.5f);
        }
    }

    public static int dipToPx(final Context context, final float dip) {
        // The cast truncates: 10dp at density 2.75 gives 27, one pixel less than dp2px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources().getDisplayMetrics());
    }

    /**
     * Dp to px.
     *
     * @param context the context
     * @param dp the dp
     * @return the float
     */
    public static float dpToPxFloat(final Context context, final float dp) {
        try {
            float result = dp * context.getResources().getDisplayMetrics().density;
            // Zero and negative results are clamped to 0, in both the main path and the fallback.
            return result <= 0 ? 0 : result;
        } catch (Exception e) {
            ErrorReporter.report(e);
            float result = dp * 1;
            return result <= 0 ? 0 : result;
        }

    }

    public static int getStatusBarHeight(final Activity context) {
        Rect frame = new Rect();
        context.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int statusBarHeight = frame.top;

        //如果用获取的到是0，走第二种方法
        if (statusBarHeight == 0) {
            // A frame top of 0 moves on to the resource lookup, and then to the fixed 25dp
            // estimate.
            statusBarHeight = getStatusBarHeightFromResource(context);
        }

        //如果用获取的到是0，走第三种方法
        if (statusBarHeight == 0) {
            // 25dp at density 3 gives 75px.
            statusBarHeight = (int) (25 * context.getResources().getDisplayMetrics().density);
        }

        return statusBarHeight;
    }

    /**
     * 从自资源获取
     */
    public static int getStatusBarHeightFromResource(final Context context) {
        int statusBarHeight = 0;
        try {
            // Reads the integer id of the framework's status_bar_height dimension and turns it
            // into pixels. Any failure is reported and returns 0, so the caller moves on to its
            // next fallback.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
        return statusBarHeight;
    }

    public static void updateStatusBarTop(final Activity activity) {
        // Refreshes the cached screen size before the status bar is read.
        initScreenMetrics(activity);
        Rect frame = new Rect();
        try {
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
        // If reading the frame threw, the Rect stays empty and 0 is stored.
        statusBarHeight = frame.top;
    }

    /**
     * Initializes screen width, height, density and screen level from the display metrics of {@link Context}.
     * @throws NullPointerException if {@code context} is null.
     */
    public static void initScreenMetrics(final Context context) {
        final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        screenDensityDpi = metrics.densityDpi;
        if (screenWidth >= 1080) {
            screenLevel = 2;
        } else if (screenWidth >= 720) {
            screenLevel = 1;
        } else {
            screenLevel = 0;
        }
    }

    /**
     * 如果需要获取屏幕宽属性，不用使用Activity对象，调用如下方法初始化
     */
    private static void initDefaultScreenMetrics() {
        ScreenUtil.initScreenMetrics(BaseApplication.getInstance());
    }

    public static int getScreenWidth() {
        // While the width stays 0, every call tries to initialize again.
        if (screenWidth == 0) {
            initDefaultScreenMetrics();
        }
        return screenWidth;
    }

    public static int getScreenHeight() {
        if (screenHeight == 0) {
            initDefaultScreenMetrics();
        }
        return screenHeight;
    }

    /**
     * Convert sp unit to pixel.
     *
     * @param spValue the sp value
     * @return the int
     */
    public static int sp2px(final Context context, final float spValue) {
        // scaledDensity includes the user's font-size setting, so sp values grow with it, unlike
        // the dp conversions.
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scale + 0.5f);
    }

}
