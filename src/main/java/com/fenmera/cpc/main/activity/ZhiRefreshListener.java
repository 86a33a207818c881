/*
 * Connects the ZhiListActivity refresh layout to the activity's presenter: a pull-to-refresh calls
 * presenter.refresh and a load-more calls presenter.loadMore, and the layout argument is not used.
 */
package com.fenmera.cpc.main.activity;

import com.fenmera.cpc.view.materialRefresh.MaterialRefreshLayout;

import unnamed.RefreshListener;

class ZhiRefreshListener extends RefreshListener {
    final ZhiListActivity activity;

    ZhiRefreshListener(ZhiListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
        this.activity.presenter.refresh();
    }

    @Override
    public void onLoadMore(MaterialRefreshLayout materialRefreshLayout) {
        this.activity.presenter.loadMore();
    }
}
