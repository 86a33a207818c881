/*
 * Keeps the list and its empty view in opposite visibility. An observer registered on the adapter
 * calls checkEmpty when rows change, are inserted or are removed. setAdapter and setEmptyView
 * recheck at once. After each check exactly one of the two is visible, once both an adapter and an
 * empty view exist.
 */
package com.fenmera.cpc.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import unnamed.DealAdapter;

/**
 * RecyclerView that shows its empty view instead of itself while its adapter has no data rows.
 */
public class EmptySupportRecyclerView extends RecyclerView {

    private View emptyView;

    /**
     * Only these three callbacks recheck; changed or moved item ranges leave the count as it was.
     */
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkEmpty();
        }
    };

    public EmptySupportRecyclerView(Context context) {
        super(context);
    }

    public EmptySupportRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The observer moves from the old adapter to the new one, so the old adapter's changes no
        // longer toggle this view.
        Adapter old = getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(observer);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        checkEmpty();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        checkEmpty();
    }

    private void checkEmpty() {
        Adapter adapter = getAdapter();
        // Nothing happens until both the empty view and an adapter are set; whichever comes second
        // triggers the first real check.
        if (emptyView == null || adapter == null) {
            return;
        }
        // A DealAdapter is judged by getDataItemCount, and any other adapter by getItemCount.
        int count = adapter instanceof DealAdapter ? ((DealAdapter<?, ?>) adapter).getDataItemCount() : adapter.getItemCount();
        emptyView.setVisibility(count == 0 ? VISIBLE : GONE);
        setVisibility(count == 0 ? GONE : VISIBLE);
    }
}
