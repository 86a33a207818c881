/*
 * Shows the presenter's deal rows for one keyword and switches them between a list and a
 * two-column grid. onCreate reads the keyword, injects the presenter through the Dagger component
 * and builds the adapter before calling super.onCreate. It then applies the stored layout,
 * registers a scroll listener for exposure tracking and starts the first reload. The presenter
 * owns the deal list and drives paging, and this view answers its callbacks by stopping scrolls,
 * setting the footer's load state and notifying the adapter. The grid button only saves the
 * inverted mode and posts a GridToggleEvent; switchGridMode does the re-layout when it is called.
 */
package com.fenmera.cpc.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.fenmera.cpc.R;
import com.fenmera.cpc.base.BaseLoadActivity;
import com.fenmera.cpc.main.adapter.CategoryGridAdapter;
import com.fenmera.cpc.main.adapter.CategoryListAdapter;
import com.fenmera.cpc.model.ItemDeal;
import com.fenmera.cpc.model.event.GridToggleEvent;

import org.greenrobot.eventbus.EventBus;

import unnamed.BaseContract;
import unnamed.ClientModule;
import unnamed.DaggerSearchResultComponent;
import unnamed.DealClickHandler;
import unnamed.DealGridContract;
import unnamed.DealListener;
import com.garlavik.cd.statistic.expose.ExposeBean;
import unnamed.ExposeTracker;
import unnamed.GridSpacingDecoration;
import unnamed.LoadMoreDealAdapter;
import unnamed.LoadMoreView;
import unnamed.PreferencesManager;
import unnamed.RecyclerViewUtil;
import unnamed.SchemeRouter;
import unnamed.ScreenUtil;
import unnamed.SystemUtil;
import unnamed.ToastUtils;

/**
 * Search results for extra_keyword: the presenter pages /api/search/tiaotiao first and then
 * /api/search/taobao, inserting its separator and filler rows; this screen shows them as a list or
 * a two-column grid.
 */
public class SearchResultActivity extends BaseLoadActivity<DealGridContract.DealGridPresenter>
        implements DealGridContract.DealGridView, DealListener, LoadMoreView.OnErrListener, View.OnClickListener {

    /** Told of the list's scroll offset by SearchResultScrollListener. */
    interface ScrollCallback {
        void onScrollChanged(int offset, int dy);
    }

    /**
     * Filled by injectMembers in onCreate and replaced whenever attachPresenter is called.
     */
    public DealGridContract.DealGridPresenter dealGridPresenter;
    ScrollCallback scrollCallback;
    /**
     * Replaced on every layout switch; each adapter is built over
     * dealGridPresenter.getItemDeals().
     */
    private LoadMoreDealAdapter adapter;
    /**
     * Non-null only while the grid layout is active, so the spacing is added once and removed when
     * leaving grid mode.
     */
    private GridSpacingDecoration itemDecoration;
    private SearchResultScrollListener scrollListener;
    private String keyword;
    private int filterCount;

    public static void start(Context context, String keyword) {
        Intent intent = new Intent(context, SearchResultActivity.class);
        // This key must match the one read in onCreate.
        intent.putExtra("extra_keyword", keyword);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Read before injection, so getSearchKeyword already answers once the presenter exists.
        keyword = getIntent().getStringExtra("extra_keyword");
        DaggerSearchResultComponent.builder().module(new ClientModule(this, this)).build().injectMembers(this);
        // Built before super.onCreate, so createAdapter() has an adapter to return if it is asked
        // for one during that call.
        adapter = createAdapter(dealGridPresenter.isGridMode());
        super.onCreate(savedInstanceState);
        mTopBar.setTitle(keyword);
        // switchLayout builds a fresh adapter again and attaches it with the layout manager that
        // matches the stored mode.
        switchLayout(dealGridPresenter.isGridMode());
        switchListView.setOnClickListener(this);
        // Page-view exposure event for this keyword, sent once per creation.
        ExposeTracker.trackPageView("ksearch", "ksearch_" + keyword, "", 0, "", 0);
        // Added once; it stays on the RecyclerView across layout switches, because switchLayout
        // never removes it.
        scrollListener = new SearchResultScrollListener(this,
                new ExposeBean(true, false, "ksearch", "ksearch_" + keyword, "", "", "deallist"),
                dealGridPresenter.getItemDeals(), 0);
        recyclerView.addOnScrollListener(scrollListener);
        // The loading state is shown before the first reload, in the same order onErrorRetry uses.
        showLoading();
        dealGridPresenter.reload();
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        return adapter;
    }

    @Override
    protected boolean shouldLoadOnStart() {
        return true;
    }

    @Override
    protected BaseContract.BasePresenter createPresenter() {
        return dealGridPresenter;
    }

    @Override
    protected void onRefresh() {
        // Pull-to-refresh and error retry both call reload; only onErrorRetry shows the loading
        // state first.
        dealGridPresenter.reload();
    }

    @Override
    protected void onLoadMore() {
        dealGridPresenter.loadNextPage();
    }

    @Override
    protected void onErrorRetry() {
        showLoading();
        dealGridPresenter.reload();
    }

    @Override
    public void onRetry() {
        dealGridPresenter.retry();
    }

    @Override
    public void attachPresenter(DealGridContract.DealGridPresenter presenter) {
        this.dealGridPresenter = presenter;
    }

    /** Stops a running fling before the presenter replaces the rows. */
    @Override
    public void clearList() {
        if (recyclerView != null) recyclerView.stopScroll();
    }

    @Override
    public void showFilter() {
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // Only false has an effect, ending the refresh animation; true does nothing here.
        if (!refreshing) finishRefreshing();
    }

    @Override
    public int getFilterCount() {
        return filterCount;
    }

    @Override
    public String getSearchKeyword() {
        return keyword;
    }

    /** The tiaotiao results have ended: the first taobao page follows at once. */
    @Override
    public void onSwitchToSearchMode() {
        refreshLayout.startLoadMore();
    }

    @Override
    public void showLoadMoreLoading() {
        adapter.setLoadState(LoadMoreView.LoadState.LOADING);
    }

    @Override
    public void showLoadMoreError() {
        // A page error and a search error both put the footer in the same ERR state.
        adapter.setLoadState(LoadMoreView.LoadState.ERR);
    }

    @Override
    public void onSearchLoadError() {
        adapter.setLoadState(LoadMoreView.LoadState.ERR);
    }

    @Override
    public void notifyDataChanged() {
        // Rebinds every row after the presenter has changed the list the adapter wraps.
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean switchGridMode(boolean isGrid) {
        // Returns false while there is no RecyclerView, so the caller knows that nothing was
        // switched.
        if (recyclerView == null) return false;
        // The first visible position is taken before the layout manager is replaced and restored
        // afterwards with zero offset, e.g. row 12 at the top of the list stays at the top of the
        // grid.
        int position = RecyclerViewUtil.getFirstVisiblePosition(recyclerView);
        switchLayout(isGrid);
        RecyclerViewUtil.scrollToPositionWithOffset(recyclerView, position, 0);
        return true;
    }

    private void switchLayout(boolean isGrid) {
        // The icon shows the mode the button will switch to, which is the list icon while in grid
        // mode.
        switchListView.setImageResource(isGrid ? R.drawable.ic_switch_list : R.drawable.ic_switch_grid);
        adapter = createAdapter(isGrid);
        if (isGrid) {
            // The null check stops repeated grid switches from stacking spacing decorations.
            if (itemDecoration == null) {
                itemDecoration = new GridSpacingDecoration(ScreenUtil.dp2px(this, 5.0F), 0, 0, false);
                recyclerView.addItemDecoration(itemDecoration);
            }
            // Two vertical staggered columns.
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        } else {
            if (itemDecoration != null) {
                recyclerView.removeItemDecoration(itemDecoration);
                itemDecoration = null;
            }
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
        }
        recyclerView.setAdapter(adapter);
        // The refresh layout's footer is pointed at the new adapter, so the load-more state
        // follows the current one.
        refreshLayout.setFooderView(adapter);
    }

    private LoadMoreDealAdapter createAdapter(boolean isGrid) {
        // Both kinds wrap dealGridPresenter.getItemDeals(), so a layout change sends no new
        // request.
        LoadMoreDealAdapter newAdapter = isGrid
                ? new CategoryGridAdapter(this, dealGridPresenter.getItemDeals(), false, this)
                : new CategoryListAdapter(this, dealGridPresenter.getItemDeals(), false, false, this);
        newAdapter.setDealListener(this);
        return newAdapter;
    }

    @Override
    public void onDealSelected(ItemDeal deal, int position) {
        // Without a connection only a toast is shown, and nothing is tracked or opened.
        if (!SystemUtil.isNetworkConnected(this)) {
            ToastUtils.showToastRes(this, R.string.label_net_error);
            return;
        }
        // position is zero-based, so the tracker receives a one-based rank, e.g. the third row is
        // sent as 3.
        ExposeTracker.trackPageExchange("ksearch", "ksearch_" + keyword, "deallist", position + 1, deal.getTaobao_id(), 1);
        // View types 0, 3, 7 and 8 go through DealClickHandler, 1, 2 and 4 open wap_url when it is
        // present, and 5 opens the brand session; any other type is tracked but opens nothing.
        switch (deal.getView_type()) {
            case 0:
            case 3:
            case 7:
            case 8:
                new DealClickHandler(this).onDealClick(deal);
                break;
            case 1:
            case 2:
            case 4:
                if (!TextUtils.isEmpty(deal.getWap_url())) SchemeRouter.open(this, deal.getWap_url());
                break;
            case 5:
                BrandSessionDetailActivity.start(this, deal.getId(), deal.getTitle());
                break;
        }
    }

    @Override
    public void onRemindClick(ItemDeal deal, int position) {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == com.huibotj.hui800cpsandroid.R.id.switch_list_grid) {
            // Only the inverted mode is stored and an event is posted; this method does not change
            // the layout itself.
            PreferencesManager.getInstance().putBoolean("sp_is_grid", !dealGridPresenter.isGridMode());
            EventBus.getDefault().post(new GridToggleEvent());
        }
    }
}
