/*
 * Scroller whose startScroll calls always last the duration fixed at construction, 1000 ms unless
 * one is given, whatever duration the caller asks for.
 */
package unnamed;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * 一个固定Duration的Scroller
 */
public class FixedDurationScroller extends Scroller {
    private int duration = 1000;

    public FixedDurationScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public FixedDurationScroller(Context context, Interpolator interpolator, int duration) {
        this(context, interpolator);
        this.duration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The caller's duration is ignored, so startScroll(0, 0, 500, 0, 250) still runs for
        // this.duration.
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, duration);
    }
}
