package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Item-touch listener for a RecyclerView with a BaseItemAdapter: a tap on a row reports the
 * adapter, the row view and its position.
 */
public abstract class ItemClickListener implements RecyclerView.OnItemTouchListener {
    private GestureDetector detector;

    public abstract void onItemClick(BaseItemAdapter adapter, View view, int position);

    @Override
    public boolean onInterceptTouchEvent(final RecyclerView rv, MotionEvent e) {
        if (detector == null) {
            detector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent ev) {
                    View child = rv.findChildViewUnder(ev.getX(), ev.getY());
                    if (child != null && rv.getAdapter() instanceof BaseItemAdapter) {
                        onItemClick((BaseItemAdapter) rv.getAdapter(), child, rv.getChildAdapterPosition(child));
                        return true;
                    }
                    return false;
                }
            });
        }
        detector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
