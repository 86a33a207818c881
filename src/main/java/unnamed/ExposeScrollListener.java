/*
 * Reports RecyclerView items as exposed when scrolling stops. On each idle state it maps visible
 * adapter positions to data indices by subtracting startIndex. It enqueues an ExposeItem for each
 * visible item with a non-empty exposure id that was not visible at the previous idle, then
 * replaces the remembered set with the items now visible. Nothing happens unless the ExposeBean
 * callback is present and its isNeedExpose flag is on.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.garlavik.cd.statistic.expose.ExposeBean;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ExposeScrollListener extends RecyclerView.OnScrollListener {
    private int offset;
    private List<? extends Exposable> items;
    private Set<Exposable> exposedItems;
    private Set<Exposable> newlyExposed;
    private int startIndex;
    private ExposeBean callback;

    public ExposeScrollListener(final ExposeBean callback, final List<? extends Exposable> items, final int startIndex) {
        this.offset = 0;
        this.exposedItems = new HashSet<Exposable>();
        this.newlyExposed = new HashSet<Exposable>();
        this.callback = callback;
        this.items = items;
        this.startIndex = startIndex;
    }

    public void setOffset(final int offset) {
        this.offset = offset;
    }

    public void setStartIndex(final int startIndex) {
        this.startIndex = startIndex;
    }

    public void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // State 0 is RecyclerView.SCROLL_STATE_IDLE, so exposures are counted only where the list
        // comes to rest.
        if (newState == 0 && this.callback != null && this.callback.isNeedExpose) {
            final int firstVisiblePosition = RecyclerViewUtil.getFirstVisiblePosition(recyclerView);
            final int lastVisiblePosition = RecyclerViewUtil.getLastVisiblePosition(recyclerView);
            this.newlyExposed.clear();
            for (int i = firstVisiblePosition; i <= lastVisiblePosition; ++i) {
                // Positions before startIndex, such as headers, give negative indices and are
                // skipped; with startIndex 2, position 5 maps to item 3.
                final int dataIndex = i - this.startIndex;
                if (dataIndex >= 0 && dataIndex < this.items.size()) {
                    final Exposable currentData = this.items.get(dataIndex);
                    if (currentData != null) {
                        this.newlyExposed.add(currentData);
                        // Items still on screen since the last idle are skipped, but they stay in
                        // newlyExposed, so an item is reported again only after it scrolls out and
                        // back in.
                        if (this.exposedItems != null && this.exposedItems.contains(currentData) || TextUtils.isEmpty(currentData.getExposeId())) {
                            continue;
                        }
                    } else {
                        continue;
                    }
                    final Exposable exposeData = this.items.get(dataIndex);
                    // Position is dataIndex minus offset, and ExposeItem adds 1: with offset 0,
                    // data index 3 is sent as n = 4.
                    final ExposeItem item = new ExposeItem(null, this.callback, exposeData.getExposeId(), exposeData.getZid(), dataIndex - this.offset);
                    Logger.logDebug("ExposeScrollListener2", item.toString());
                    ExposeDispatcher.getInstance().enqueue(item);
                }
            }
            // Matching items across idles relies on the items' equals and hashCode.
            this.exposedItems.clear();
            this.exposedItems.addAll(this.newlyExposed);
        }
    }

    public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }
}
