/*
 * Single-line label styled as a small tag: size-10 text with 3 dp side padding, drawn on a
 * GradientDrawable with a 2 px border and a corner radius of 5.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;

public class TagTextView extends AppCompatTextView {
    public TagTextView(Context context, String tag, String bkgColor, String borderColor, String color) {
        super(context);
        applyStyle(context, tag, bkgColor, borderColor, color);
    }

    private void applyStyle(Context context, String tag, String bkgColor, String borderColor, String color) {
        setText(tag);
        setTextSize(10);
        setLines(1);
        setPadding(ScreenUtil.dipToPx(context, 3), 0, ScreenUtil.dipToPx(context, 3), 0);
        // Each colour string goes through SystemUtil.parseColorOrDefault, which falls back to
        // black for the text and border and to white for the fill.
        setTextColor(SystemUtil.parseColorOrDefault(color, Color.BLACK));
        GradientDrawable drawable = new GradientDrawable();
        drawable.setStroke(2, SystemUtil.parseColorOrDefault(borderColor, Color.BLACK));
        drawable.setColor(SystemUtil.parseColorOrDefault(bkgColor, Color.WHITE));
        drawable.setCornerRadius(5);
        setBackgroundDrawable(drawable);
    }
}
