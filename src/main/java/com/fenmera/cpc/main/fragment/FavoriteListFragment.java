/*
 * Shows one favourites list, chosen by the type argument, with pull-to-refresh, endless loading,
 * an error or empty panel and a back-to-top button. A parent can switch the list into a
 * multi-select edit mode. The presenter owns the deal list and the loading state and reports back
 * through the Callback methods; the fragment gives the presenter's list to the adapter and redraws
 * on each callback. Loading can start from the refresh layout, from a scroll near the end, from a
 * retry tap or from a connectivity change, and these paths check hasMore, the network or the
 * presenter's loading flag. The network receiver lives from onCreate to onDestroy.
 */
package com.fenmera.cpc.main.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.huibotj.hui800cpsandroid.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenmera.cpc.main.activity.CommonWebActivity;
import com.fenmera.cpc.main.activity.DealTaoBaoWebActivity;
import com.fenmera.cpc.main.activity.mine.FavoriteActivity;
import com.fenmera.cpc.main.adapter.FavoriteDealAdapter;
import com.fenmera.cpc.model.resp.FavoriteDealListResp;
import com.fenmera.cpc.view.FavoriteErrorView;
import com.fenmera.cpc.view.materialRefresh.MaterialRefreshLayout;

import java.lang.reflect.Field;

import unnamed.BaseFragment;
import unnamed.CommonUtils;
import unnamed.FavoriteEditHelper;
import unnamed.FavoriteListPresenter;
import unnamed.MaterialRefreshListener;
import unnamed.ViewUtils;

/**
 * 描述  我的收藏 每个item商品列表页
 */
public class FavoriteListFragment extends BaseFragment implements FavoriteListPresenter
        .Callback, FavoriteDealAdapter.ItemClickListener {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.material_layout)
    MaterialRefreshLayout mRefreshLayout;
    @BindView(R.id.error_view)
    FavoriteErrorView mErrorView;
    @BindView(R.id.tvMessage)
    TextView mTvMessage;
    @BindView(R.id.loading_view_large)
    LinearLayout mLoadingViewLarge;
    @BindView(R.id.view_animator)
    ViewAnimator mViewAnimator;
    @BindView(R.id.back_top)
    ImageView mBackTop;
    private FavoriteDealAdapter adapter;
    private FavoriteListPresenter presenter;

    /**
     * Set in onCreate, and stays null if the reflective lookup throws.
     */
    private Field scrollerField;
    protected NetworkInfo networkInfo;
    private FavoriteEditHelper.CheckListener checkListener;
    private IntentFilter intentFilter;
    /**
     * Last value reported through setHasMore. It starts false, so load-more stays off until a page
     * says otherwise. The network receiver and the scroll listener both read it.
     */
    private boolean hasMore = false;
    private LinearLayoutManager layoutManager;
    private ConnectivityManager connectivityManager;
    /**
     * Read from the "type" argument in onCreate, empty if absent. The value "not_start" blocks
     * opening links, and the all-type value enables onHasData reports.
     */
    private String listType = "";
    /**
     * Mirrors the adapter's edit flag and decides whether a row tap toggles selection or opens the
     * deal.
     */
    private boolean editMode = false;
    private BackTopScrollListener scrollListener;

    // 网络状态改变时更新加载更多，网络可用且未在加载时重新加载
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                connectivityManager = (ConnectivityManager) getActivity()
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                networkInfo = connectivityManager.getActiveNetworkInfo();
                // With no usable network, load-more is turned off. Otherwise it is restored to
                // hasMore, so the presenter's last answer is kept across connection changes.
                if (networkInfo == null || !networkInfo.isAvailable()) {
                    if (mRefreshLayout != null) {
                        mRefreshLayout.setLoadMore(false);
                    }
                } else {
                    if (mRefreshLayout != null) {
                        mRefreshLayout.setLoadMore(hasMore);
                    }
                }
                // A usable network with no load in progress triggers a fresh loadData, so a list
                // that failed offline loads again when connectivity returns.
                if (networkInfo != null && networkInfo.isAvailable() && !presenter
                        .isLoading() && presenter != null) {
                    presenter.loadData();
                }
            }
        }
    };

    /**
     * The list type travels in the arguments bundle under "type", so it is available again when
     * the system recreates the fragment.
     */
    public static FavoriteListFragment newInstance(String listType) {
        FavoriteListFragment fragment = new FavoriteListFragment();
        Bundle args = new Bundle();
        args.putString("type", listType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listType = getArguments().getString("type", "");
        // The presenter is created here, before any view exists, so onActivityCreated can hand its
        // deal list to the adapter.
        presenter = new FavoriteListPresenter(activity, this, listType);

        // Looks up ViewPager's private mScroller by reflection. Any failure is swallowed and
        // leaves scrollerField null.
        try {
            Class<?> cl = ViewPager.class;
            scrollerField = cl.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
        } catch (Exception e) {
        }
        // 接收网络状态改变
        intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered on the host activity and kept until onDestroy, so it can fire between
        // onDestroyView and onDestroy while views may be gone.
        activity.registerReceiver(networkReceiver, intentFilter);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.frag_favorite_list, container, false);
        ViewUtils.applyStatusBar(activity);
        ButterKnife.bind(this, view);
        mRefreshLayout.setIsCustomStyle(true);
        // Load-more starts as hasMore, which is false unless setHasMore already ran on this
        // instance.
        mRefreshLayout.setLoadMore(hasMore);

        scrollListener = new BackTopScrollListener(getActivity());
        mRecyclerView.addOnScrollListener(scrollListener);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Adapter, layout manager and refresh listener are all wired before the first loadData, so
        // the presenter's callbacks find them in place.
        adapter = new FavoriteDealAdapter(activity, presenter.getDealList());
        layoutManager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(adapter);
        // 无限加载处理
        mRefreshLayout.setFooderView(adapter);
        mRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout refreshLayout) {
                presenter.refresh();
                // scrollCallback is told data loaded as soon as a refresh starts, before the
                // presenter reports back.
                if (scrollCallback != null) {
                    scrollCallback.onDataLoaded();
                }
            }

            @Override
            public void onLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                presenter.loadMore();
            }
        });
        presenter.loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (networkReceiver != null) {
            activity.unregisterReceiver(networkReceiver);
        }
        presenter.onDestroy();
    }

    @Override
    public void onItemClick(FavoriteDealListResp.Result.FavoriteDeal deal, int position) {
        // In edit mode a tap flips the deal's check flag, redraws all rows and reports the new
        // checked total to the check listener.
        if (editMode) {
            deal.setCheck(!deal.isCheck());
            adapter.notifyDataSetChanged();
            if (checkListener != null) {
                checkListener.onCheckedCountChanged(adapter.getCheckedCount());
            }
        } else {
            // 未开始的列表不打开链接；view_type为1或2时用普通网页打开，否则用淘宝页打开
            if (!listType.equals("not_start")) {
                // Without a network connection a toast is shown instead. A deal with an empty wap
                // URL does nothing when tapped.
                if (CommonUtils.isNetworkAvailable(activity)) {
                    if (!TextUtils.isEmpty(deal.getWap_url())) {
                        if (deal.getView_type() == 2 || deal.getView_type() == 1) { // 普通网页
                            CommonWebActivity.start(activity, "", deal.getWap_url());
                        } else { // 淘宝
                            DealTaoBaoWebActivity.start(activity, deal);
                        }
                    }
                } else {
                    showToast(activity, activity.getString(R.string.label_net_error));
                }
            }
        }
    }

    @OnClick({R.id.error_view, R.id.back_top})
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.error_view:
                // Retries only when the error view allows it, showing child 0 while the reload
                // runs.
                if (mErrorView.canRetry()) {
                    mViewAnimator.setDisplayedChild(0);
                    presenter.loadData();
                }
                break;
            case R.id.back_top:
                // Jumps to the top without animation and hides the button. The scroll listener
                // shows it again once the first visible row reaches index 11.
                mRecyclerView.scrollToPosition(0);
                mBackTop.setVisibility(View.GONE);
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onDataLoaded() {
        // Only the all-type list reports whether it has data, so checkListener must already be set
        // for that type.
        if (listType.equals(FavoriteActivity.getAllType())) { // 全部中
            checkListener.onHasData(!presenter.getDealList().isEmpty());
        }
        // Child 1 holds the list. Any other displayed child is replaced on a successful load.
        if (mViewAnimator.getDisplayedChild() != 1) {
            mViewAnimator.setDisplayedChild(1);
        }
        adapter.notifyDataSetChanged();
        // When page state is 1, a one-pixel scroll down and back makes RecyclerView dispatch
        // onScrolled, running the scroll listener's load-more check without visibly moving the
        // list.
        if (presenter.getPageState() == 1) {
            mRecyclerView.smoothScrollBy(0, 1);
            mRecyclerView.smoothScrollBy(0, -1);
        }
    }

    @Override
    public void onLoadError() {
        // The null checks let a late failure pass without touching cleared views. Child 2 is the
        // panel used for both the error and the empty state.
        if (mViewAnimator != null && mViewAnimator.getDisplayedChild() != 2) {
            mViewAnimator.setDisplayedChild(2);
        }
        if (mErrorView != null) {
            mErrorView.showError();
        }
    }

    @Override
    public void showMessage(String message) {
        showToast(activity, message);
    }

    @Override
    public void onEmpty() {
        if (listType.equals(FavoriteActivity.getAllType())) { // 全部中
            checkListener.onHasData(!presenter.getDealList().isEmpty());
        }
        if (mViewAnimator.getDisplayedChild() != 2) {
            mViewAnimator.setDisplayedChild(2);
        }
        if (mErrorView != null) {
            mErrorView.showEmpty(listType);
        }
    }

    @Override
    public void onRefreshComplete() {
        if (mRefreshLayout != null) {
            // finishRefresh is posted to run 300 ms later through the refresh layout's message
            // queue.
            mRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mRefreshLayout.finishRefresh();
                }
            }, 300);
        }
    }

    @Override
    public void onLoadMoreComplete() {
        mRefreshLayout.finishRefreshLoadMore();
    }

    @Override
    public void setHasMore(boolean hasMore) {
        // Stored for the network receiver and the scroll listener. After 300 ms the footer either
        // switches to no-more or requests another load.
        this.hasMore = hasMore;
        mRefreshLayout.setLoadMore(hasMore);
        if (!hasMore) {
            mRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    adapter.showNoMoreFooter();
                }
            }, 300);
        } else {
            mRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    adapter.requestLoadMore();
                }
            }, 300);
        }
    }

    /**
     * Disables pull-to-refresh while editing, passes the flag to the adapter and rebinds every row
     * so the tick icons appear or disappear.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        mRefreshLayout.setRefreshEnable(!editMode);
        adapter.setEditMode(editMode);
        adapter.notifyDataSetChanged();
    }

    // 监听
    public void setCheckListener(FavoriteEditHelper.CheckListener checkListener) {
        this.checkListener = checkListener;
    }

    public FavoriteDealAdapter getAdapter() {
        return adapter;
    }

    public FavoriteListPresenter getPresenter() {
        return presenter;
    }


    /**
     * Toggles the back-to-top button and starts load-more while the list scrolls, then forwards
     * the offset and dy to scrollCallback.
     */
    public class BackTopScrollListener extends RecyclerView.OnScrollListener {

        private Context context;
        String pageTag = "deallist";

        public BackTopScrollListener(Context context) {
            this.context = context;
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
            int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            // The button appears once the first visible row index is 11 or more and hides below
            // that. Visibility is changed only when it differs from the target state.
            int leastItemNum = 11;
            if (firstVisiblePosition >= leastItemNum) {
                if (mBackTop.getVisibility() == View.GONE) {
                    mBackTop.setVisibility(View.VISIBLE);
                }
            } else {
                if (mBackTop.getVisibility() == View.VISIBLE) {
                    mBackTop.setVisibility(View.GONE);
                }
            }
            //滑动到底部 加载更多

            if (dy > 0 && presenter.getDealList().size() - 5 <= lastVisiblePosition) {
                // All three conditions must hold: the network is up, more pages exist and no load
                // is running. This keeps repeated scroll events from starting duplicate requests.
                if (CommonUtils.isNetworkAvailable(activity)) {
                    if (hasMore) {
                        if (!presenter.isLoading()) {
                            presenter.loadMore();
                        }
                    }
                }
            }

            if (scrollCallback != null) {
                // computeVerticalScrollOffset gives the total pixel offset from the top of the
                // list.
                scrollCallback.onScrolled(recyclerView.computeVerticalScrollOffset(), dy);
            }
        }

    }
}
