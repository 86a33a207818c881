/*
 * Finds the first and last visible adapter positions and scrolls to a position with a pixel
 * offset. It handles LinearLayoutManager and its subclasses, such as GridLayoutManager, and
 * StaggeredGridLayoutManager. With any other layout manager, or none, positions come back as 0 and
 * scrolling does nothing.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * RecyclerView 相关辅助方法
 */
public class RecyclerViewUtil {

    /**
     * For linear layouts this can return -1 (RecyclerView.NO_POSITION) when no item is shown.
     */
    public static int getFirstVisiblePosition(final RecyclerView recyclerView) {
        int firstVisibleItemPosition = 0;
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm instanceof LinearLayoutManager) {
            firstVisibleItemPosition = ((LinearLayoutManager) lm).findFirstVisibleItemPosition();
        } else if (lm instanceof StaggeredGridLayoutManager) {
            // Passing null lets the manager create an array with one entry per span.
            int[] lastPositions = ((StaggeredGridLayoutManager) lm).findFirstVisibleItemPositions(null);
            // Only the first span's position is used, not the smallest across all spans.
            firstVisibleItemPosition = lastPositions[0];
        }
        return firstVisibleItemPosition;
    }

    /**
     * 获取最后一个可见的位置
     */
    public static int getLastVisiblePosition(final RecyclerView recyclerView) {
        int lastVisibleItemPosition = 0;
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();

        if (lm instanceof LinearLayoutManager) {
            lastVisibleItemPosition = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        } else if (lm instanceof StaggeredGridLayoutManager) {
            // Spans fill separately, so the last visible item is the largest entry across spans:
            // spans ending at 12 and 15 give 15.
            int spanCount = ((StaggeredGridLayoutManager) lm).getSpanCount();
            int[] lastPositions = new int[spanCount];
            lastPositions = ((StaggeredGridLayoutManager) lm).findLastVisibleItemPositions(lastPositions);
            lastVisibleItemPosition = lastPositions[0];
            for (int position : lastPositions) {
                lastVisibleItemPosition = Math.max(lastVisibleItemPosition, position);
            }
        }
        return lastVisibleItemPosition;
    }


    public static void scrollToPositionWithOffset(final RecyclerView recyclerView, int topPosition, int offset) {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();

        // Other layout managers fall through silently.
        if (lm instanceof LinearLayoutManager) {
            ((LinearLayoutManager) lm).scrollToPositionWithOffset(topPosition, offset);
        } else if (lm instanceof StaggeredGridLayoutManager) {
            ((StaggeredGridLayoutManager) lm).scrollToPositionWithOffset(topPosition, offset);
        }
    }

}
