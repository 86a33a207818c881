/*
 * Static helpers that size views, set margins and apply colors given as strings. Heights passed to
 * setViewHeight go through adaptPx, which scales a value by the current screen width. setViewSize
 * and setLeftMargin write their values unchanged.
 */
package unnamed;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenmera.cpc.CpcApplication;

public class ViewUtils {

    /**
     * Divides the screen width by the value dpToPxFloat gives for 1, scales the input by that
     * result over 750, then converts back with dpToPxFloat and rounds up. For example, a
     * 1080-pixel width with a factor of 3 gives 360, so an input of 100 becomes 100 * 360 / 750 =
     * 48 before the final conversion.
     */
    public static int adaptPx(int dp1080) {
        float screenWidth = ScreenUtil.getScreenWidth();
        float density = ScreenUtil.dpToPxFloat(CpcApplication.getInstance2(), 1.0F);
        return (int) Math.ceil(ScreenUtil.dpToPxFloat(CpcApplication.getInstance2(), (float) dp1080 * (screenWidth / density) / 750));
    }

    public static void setViewHeight(int value, View... views) {
        // Negative values and a null array make the method do nothing.
        if (value >= 0 && views != null) {
            for (View view : views) {
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                // Zero collapses the view directly, without going through adaptPx.
                if (value == 0) {
                    layoutParams.height = 0;
                } else {
                    layoutParams.height = ViewUtils.adaptPx(value);
                }
                view.setLayoutParams(layoutParams);
            }
        }
    }

    public static void setViewSize(int width, int height, View view){
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = width;
        view.setLayoutParams(layoutParams);
    }

    public static void setLeftMargin(View view, int margin) {
        // The view's layout params must be MarginLayoutParams, or the cast throws
        // ClassCastException.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        marginLayoutParams.leftMargin = margin;
        view.setLayoutParams(marginLayoutParams);
    }

    public static void setBackgroundColor(String color, View... views) {
        try {
            if (!TextUtils.isEmpty(color) && views != null) {
                for (View view1 : views) {
                    // A value containing # is parsed as is, and any other value gets # prefixed,
                    // so ff0000 and #ff0000 give the same color. A parse error is caught below and
                    // reported, which also stops coloring the remaining views.
                    if (color.contains("#")) {
                        view1.setBackgroundColor(Color.parseColor(color));
                    } else {
                        view1.setBackgroundColor(Color.parseColor("#" + color));
                    }
                }
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    public static void setTextViewColor(String color, TextView... views) {
        if (!TextUtils.isEmpty(color)&&views!=null) {
            for (TextView view1 : views) {
                // Unlike setBackgroundColor, a malformed color here is not caught, so the
                // IllegalArgumentException from Color.parseColor reaches the caller.
                if (color.contains("#")) {
                    view1.setTextColor(Color.parseColor(color));
                } else {
                    view1.setTextColor(Color.parseColor("#" + color));
                }
            }
        }
    }
}
