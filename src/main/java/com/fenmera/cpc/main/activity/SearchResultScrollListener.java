/*
 * Adds a scroll report to the exposure scroll listener. After the base handling of each scroll
 * event, it passes SearchResultActivity's scrollCallback the list's total vertical offset and this
 * event's dy, for example 300 and 40 when the latest step of 40 brought the total to 300. Nothing
 * is reported while scrollCallback is null.
 */
package com.fenmera.cpc.main.activity;

import android.support.v7.widget.RecyclerView;

import java.util.List;

import com.garlavik.cd.statistic.expose.ExposeBean;
import unnamed.ExposeScrollListener;

class SearchResultScrollListener extends ExposeScrollListener {

    final SearchResultActivity activity;


    SearchResultScrollListener(SearchResultActivity activity, ExposeBean exposeCallback, List dataList, int firstExposePos) {
        super(exposeCallback, dataList, firstExposePos);
        this.activity=activity;
    }
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (activity.scrollCallback != null) {
            int offset = recyclerView.computeVerticalScrollOffset();
            activity.scrollCallback.onScrollChanged(offset, dy);
        }
    }
}
