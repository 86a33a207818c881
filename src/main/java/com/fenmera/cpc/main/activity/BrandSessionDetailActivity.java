/*
 * Shows a brand session's deals and its countdown by acting as the view for three presenters.
 * onCreate builds the deal presenter from the brand id, then the countdown and reminder
 * presenters, and calls refreshData. The presenters answer through the show, finish and load-state
 * methods here. The deal list itself lives in the presenter; switchLayout only wraps that list in
 * a list or grid adapter, which is why the layout can be swapped without reloading. Scrolling near
 * the end triggers loading of the next page, and the grid toggle is saved to preferences and
 * announced on EventBus.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenmera.cpc.R;
import com.fenmera.cpc.main.adapter.BrandSessionDetailGridAdapter;
import com.fenmera.cpc.main.adapter.CategoryListAdapter;
import com.fenmera.cpc.model.ItemDeal;
import com.fenmera.cpc.model.event.GridToggleEvent;
import com.fenmera.cpc.model.resp.BrandDetailResp;
import com.fenmera.cpc.view.ErrorView;
import com.fenmera.cpc.view.TopBar;
import com.fenmera.cpc.view.materialRefresh.MaterialRefreshLayout;

import org.greenrobot.eventbus.EventBus;

import unnamed.BaseActivity;
import unnamed.BrandDealsPresenter;
import unnamed.BrandDetailContract;
import unnamed.CountdownPresenter;
import unnamed.DealClickHandler;
import unnamed.DealListener;
import unnamed.DealRemindPresenter;
import unnamed.LoadMoreDealAdapter;
import unnamed.LoadMoreView;
import unnamed.PreferencesManager;
import unnamed.RecyclerViewUtil;
import unnamed.RefreshListener;
import unnamed.SchemeRouter;
import unnamed.SearchKeywordContract;
import unnamed.TimeUtils;
import unnamed.ToastUtils;

/**
 * One brand session: its deals (/api/brand_deals, 20 a page) as a list or grid, and a countdown to
 * the session's end (/api/brand_detail against the server time), or the expired state.
 */
public class BrandSessionDetailActivity extends BaseActivity implements BrandDetailContract.BrandDetailView,
        SearchKeywordContract.SearchKeywordView, DealListener, LoadMoreView.OnErrListener,
        DealRemindPresenter.RemindCallback {

    /**
     * onCreate uses these views right after ButterKnife.bind, so the binding must come before any
     * of that code.
     */
    TopBar mTopBar;
    RecyclerView mRecyclerView;
    MaterialRefreshLayout mRefreshLayout;
    ErrorView mErrorView;
    TextView mTvMessage;
    LinearLayout mLoadingViewLarge;
    ImageView mBackTop;
    ImageView mSwitch;
    LinearLayout mExpirationLL;

    /**
     * Created in onCreate, though attachPresenter and accept can replace the deal and countdown
     * presenters later.
     */
    private BrandDetailContract.BrandDetailPresenter presenter;
    private SearchKeywordContract.SearchKeywordPresenter countdownPresenter;
    private DealRemindPresenter remindPresenter;
    /**
     * Rebuilt on every switchLayout, so other code should always read this field and never keep
     * its own reference to an adapter.
     */
    private LoadMoreDealAdapter adapter;

    /**
     * brand_id is stored as an int here; readBrandId also accepts the String form.
     */
    public static void start(Context context, int brandId, String title) {
        Intent intent = new Intent(context, BrandSessionDetailActivity.class);
        intent.putExtra("brand_id", brandId);
        intent.putExtra("extra_title", title);
        context.startActivity(intent);
    }

    public static void launch(Context context, int brandId, String title) {
        start(context, brandId, title);
    }

    /** brand_id comes as an int from the starters and as a String from SchemeRouter. */
    static int readBrandId(Intent intent) {
        // Worked cases: Integer 42 gives 42, " 42 " gives 42 after trim, "abc" and a missing extra
        // give 0.
        Object raw = intent.getExtras() == null ? null : intent.getExtras().get("brand_id");
        if (raw instanceof Integer) return (Integer) raw;
        try {
            return raw == null ? 0 : Integer.parseInt(raw.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_session_detail);
        ButterKnife.bind(this);
        mTopBar.setTitle(getIntent().getStringExtra("extra_title"));
        // The deal presenter must exist before switchLayout further down, which reads
        // presenter.getItemDeals() and isGridMode().
        presenter = new BrandDealsPresenter(this, this, readBrandId(getIntent()));
        countdownPresenter = new CountdownPresenter(this, this);
        remindPresenter = new DealRemindPresenter(this, this);
        mRefreshLayout.setMaterialRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout refreshLayout) {
                presenter.refreshData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout refreshLayout) {
                presenter.loadNextPage();
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The back-to-top button appears once the first visible item is at position 11 or
                // later.
                int visibility = RecyclerViewUtil.getFirstVisiblePosition(recyclerView) >= 11 ? View.VISIBLE : View.GONE;
                mBackTop.setVisibility(visibility);
                // Loading starts early, before the very end. For example, with 40 items the last
                // visible position reaching 35 triggers startLoadMore.
                if (RecyclerViewUtil.getLastVisiblePosition(recyclerView) >= adapter.getItemCount() - 5) {
                    mRefreshLayout.startLoadMore();
                }
            }
        });
        mBackTop.setVisibility(View.GONE);
        mExpirationLL.setVisibility(View.GONE);
        mErrorView.setVisibility(View.GONE);
        mTvMessage.setVisibility(View.GONE);
        // The adapter is created here, before any scroll can reach the listener above that reads
        // its item count; loading is shown and data requested only after that.
        switchLayout(presenter.isGridMode());
        mLoadingViewLarge.setVisibility(View.VISIBLE);
        presenter.refreshData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        remindPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.run();
        countdownPresenter.run();
        remindPresenter.run();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case com.huibotj.hui800cpsandroid.R.id.error_view:
                mErrorView.setVisibility(View.GONE);
                mLoadingViewLarge.setVisibility(View.VISIBLE);
                presenter.refreshData();
                break;
            case com.huibotj.hui800cpsandroid.R.id.back_top:
                mRecyclerView.scrollToPosition(0);
                mBackTop.setVisibility(View.GONE);
                break;
            case com.huibotj.hui800cpsandroid.R.id.switch_list_grid:
                // Saves the opposite of the presenter's current mode and posts the event. The
                // layout is not rebuilt here; the rebuild happens when switchGridMode is called.
                PreferencesManager.getInstance().putBoolean("sp_is_grid", !presenter.isGridMode());
                EventBus.getDefault().post(new GridToggleEvent());
                break;
        }
    }

    private void switchLayout(boolean isGrid) {
        mSwitch.setImageResource(isGrid ? R.drawable.ic_switch_list : R.drawable.ic_switch_grid);
        // Both adapters wrap the same presenter-owned list, so switching keeps the deals that are
        // already loaded.
        adapter = isGrid
                ? new BrandSessionDetailGridAdapter(this, presenter.getItemDeals(), this)
                : new CategoryListAdapter(this, presenter.getItemDeals(), false, false, this);
        adapter.setDealListener(this);
        mRecyclerView.setLayoutManager(isGrid
                ? new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
                : new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        // The footer is pointed at the new adapter, since the old adapter is no longer attached.
        mRefreshLayout.setFooderView(adapter);
    }

    @Override
    public void attachPresenter(BrandDetailContract.BrandDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(SearchKeywordContract.SearchKeywordPresenter value) {
        countdownPresenter = value;
    }

    /** Receives the time left to the session's end, in milliseconds (see showCountDown). */
    @Override
    public void setRemainTime(long remainTime) {
    }

    @Override
    public void showCountDown() {
        BrandDetailResp.BrandDetail detail = presenter.getBrandDetail();
        mExpirationLL.setVisibility(View.GONE);
        // Without a detail or an end time, the countdown is not started and the message keeps its
        // current visibility. end_time is parsed as a number and formatted before being handed to
        // countDownTo.
        if (detail != null && !TextUtils.isEmpty(detail.getEnd_time())) {
            mTvMessage.setVisibility(View.VISIBLE);
            countdownPresenter.countDownTo(TimeUtils.formatter.format(Long.parseLong(detail.getEnd_time())));
        }
    }

    @Override
    public void showText(CharSequence text) {
        mTvMessage.setText(text);
    }

    @Override
    public void updateRange(int start, int count) {
        // start and count are ignored; the whole adapter is redrawn.
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean switchGridMode(boolean isGrid) {
        // The first visible position is taken before the rebuild and restored afterwards at offset
        // 0. For example, a list showing item 14 first reopens as a grid starting at item 14.
        int position = RecyclerViewUtil.getFirstVisiblePosition(mRecyclerView);
        switchLayout(isGrid);
        RecyclerViewUtil.scrollToPositionWithOffset(mRecyclerView, position, 0);
        return true;
    }

    @Override
    public void showContent() {
        mLoadingViewLarge.setVisibility(View.GONE);
        mErrorView.setVisibility(View.GONE);
        mRefreshLayout.setVisibility(View.VISIBLE);
    }

    /** The session has ended. */
    @Override
    public void showExpired() {
        mTvMessage.setVisibility(View.GONE);
        mExpirationLL.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        mLoadingViewLarge.setVisibility(View.GONE);
    }

    @Override
    public void finishLoading(boolean loadMoreEnabled) {
        mLoadingViewLarge.setVisibility(View.GONE);
        mRefreshLayout.finishRefresh();
        mRefreshLayout.setLoadMore(loadMoreEnabled);
    }

    @Override
    public void hideError() {
        mErrorView.setVisibility(View.GONE);
    }

    @Override
    public void showNetworkError() {
        mErrorView.setNetworkError();
        mErrorView.setVisibility(View.VISIBLE);
        mLoadingViewLarge.setVisibility(View.GONE);
    }

    @Override
    public void showDataError() {
        mErrorView.setServerError();
        mErrorView.setVisibility(View.VISIBLE);
        mLoadingViewLarge.setVisibility(View.GONE);
    }

    @Override
    public void showDataEmpty() {
        mErrorView.setErrorEmpty();
        mErrorView.setVisibility(View.VISIBLE);
        mLoadingViewLarge.setVisibility(View.GONE);
    }

    @Override
    public void showLoadMoreLoading() {
        adapter.setLoadState(LoadMoreView.LoadState.LOADING);
    }

    @Override
    public void setLoadMoreEnabled(boolean enabled) {
        mRefreshLayout.setLoadMore(enabled);
    }

    @Override
    public void setNoMoreData() {
        adapter.setLoadState(LoadMoreView.LoadState.NO_MORE);
    }

    @Override
    public void finishLoadingMore() {
        mRefreshLayout.finishRefreshLoadMore();
    }

    @Override
    public void finishRefreshing() {
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void showLoadMoreError() {
        adapter.setLoadState(LoadMoreView.LoadState.ERR);
    }

    @Override
    public void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void nudgeList() {
        mRecyclerView.smoothScrollBy(0, 1);
        mRecyclerView.smoothScrollBy(0, -1);
    }

    @Override
    public void onRetry() {
        presenter.onRetry();
    }

    @Override
    public void onDealSelected(ItemDeal deal, int position) {
        // Only view types 1, 2 and 4 with a non-empty wap_url go through SchemeRouter. A type 3
        // deal, or any deal with an empty url, goes to DealClickHandler.
        if (!TextUtils.isEmpty(deal.getWap_url()) && (deal.getView_type() == 1 || deal.getView_type() == 2 || deal.getView_type() == 4)) {
            SchemeRouter.open(this, deal.getWap_url());
        } else {
            new DealClickHandler(this).onDealClick(deal);
        }
    }

    @Override
    public void onRemindClick(ItemDeal deal, int position) {
        // The action follows the deal's current state: a set reminder is cancelled, otherwise one
        // is set.
        remindPresenter.handleRemindAction(deal.isRemindSet() ? "cancel_deal_alarm" : "set_deal_alarm", deal);
    }

    @Override
    public void onSetRemindResult(boolean success, String msg) {
        // The list is redrawn only on success, but the message is shown in either case.
        if (success) adapter.notifyDataSetChanged();
        ToastUtils.show(this, msg);
    }

    @Override
    public void onCancelRemindResult(boolean success, String msg) {
        if (success) adapter.notifyDataSetChanged();
        ToastUtils.show(this, msg);
    }
}
