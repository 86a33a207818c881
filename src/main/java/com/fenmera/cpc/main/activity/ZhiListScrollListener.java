/*
 * Scroll listener for the ZhiListActivity list. After the base EndlessRecyclerOnScrollListener
 * handling, it asks the activity's refresh layout to start loading more when the list nears its
 * end and no refresh or load is running.
 */
package com.fenmera.cpc.main.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.List;

import unnamed.EndlessRecyclerOnScrollListener;
import unnamed.ItemAdapter;

class ZhiListScrollListener extends EndlessRecyclerOnScrollListener {
    final ZhiListActivity activity;

    ZhiListScrollListener(ZhiListActivity activity, ItemAdapter adapter, List data, int loadCount) {
        super(adapter, data, loadCount);
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The base class runs first. The cast below needs the RecyclerView to use a
        // LinearLayoutManager or a subclass of it.
        super.onScrolled(recyclerView, dx, dy);

        // Start loading more once the last visible item is within 5 items of the end
        int lastVisibleItemPosition = ((LinearLayoutManager)recyclerView.getLayoutManager()).findLastVisibleItemPosition();

        // With 30 items the threshold is 25, so a last visible position of 25 or more triggers.
        // With fewer than 5 items the threshold is negative, so any call qualifies, even when
        // findLastVisibleItemPosition returns -1 because nothing is visible.
        if (lastVisibleItemPosition >= this.activity.adapter.getItemCount()-5) {
            // Skipping while a refresh or load is in progress keeps repeated scroll events from
            // starting overlapping loads.
            if (!this.activity.mLayout.isRefreshing() && !this.activity.mLayout.isLoadingMore()) {
                this.activity.mLayout.startLoadMore();
            }
        }
    }
}
