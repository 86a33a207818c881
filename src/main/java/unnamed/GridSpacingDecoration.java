/*
 * Item decoration that spaces a RecyclerView grid by layout position. Positions below spanCount
 * and the last trailingCount positions get no bottom or right spacing. The first spanCount + 2
 * positions get top spacing when includeEdge is set, and right spacing goes to middle positions
 * whose parity matches spanCount's.
 */
package unnamed;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private int spacing;
    private int spanCount;
    private int trailingCount;
    private boolean includeEdge = true;

    public GridSpacingDecoration(int spacing, int spanCount, int trailingCount, boolean includeEdge) {
        this.spacing = spacing;
        this.spanCount = spanCount;
        this.trailingCount = trailingCount;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // 位于前spanCount个之后、尾部之前的item加底部间距
        if (isInMiddle(view, parent)) {
            outRect.bottom = spacing;
        }
        // 前spanCount + 2个item加顶部间距
        if (isFirstRow(view, parent) && includeEdge) {
            outRect.top = spacing;
        }

        // 位置奇偶与spanCount相同的中间item加右侧间距
        if (isInMiddle(view, parent) && isAlignedColumn(view, parent)) {
            outRect.right = spacing;
        }
    }

    private boolean isFirstRow(View view, RecyclerView parent) {
        return parent.getChildLayoutPosition(view) <= spanCount + 1;
    }

    private int lastPosition(RecyclerView parent) {
        // Index of the last middle item, recomputed from the adapter count on each call: 10 items
        // with trailingCount 1 give 8.
        return parent.getAdapter().getItemCount() - trailingCount - 1;
    }

    private boolean isInMiddle(View view, RecyclerView parent) {
        return parent.getChildLayoutPosition(view) >= spanCount && parent.getChildLayoutPosition(view) <= lastPosition(
                parent);
    }

    private boolean isAlignedColumn(View view, RecyclerView parent) {
        // True when the position and spanCount share parity, so spanCount 2 picks the middle
        // positions 2, 4 and 6.
        return (spanCount % 2 == 0 && parent.getChildLayoutPosition(view) % 2 == 0) || (spanCount % 2 == 1
                && parent.getChildLayoutPosition(view) % 2 == 1);
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }
}
