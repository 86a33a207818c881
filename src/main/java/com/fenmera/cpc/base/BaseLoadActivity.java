/*
 * Abstract base activity for screens that show a pull-to-refresh list inside a view that switches
 * between loading, content, empty and error states, with an optional custom top bar. onCreate
 * inflates the shared layout, binds views with ButterKnife and places the list content inside the
 * LoadErrorContentView. It then wires the refresh layout's refresh and load-more events, a
 * near-the-end scroll check and the error view's clicks to the subclass hooks onRefresh,
 * onLoadMore and onErrorRetry. A presenter drives the screen through the BaseView methods, which
 * switch the content view's state and update the list and refresh layout.
 */
package com.fenmera.cpc.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenmera.cpc.R;
import com.fenmera.cpc.view.EmptySupportRecyclerView;
import com.fenmera.cpc.view.LoadErrorContentView;
import com.fenmera.cpc.view.TopBar;
import com.fenmera.cpc.view.materialRefresh.MaterialRefreshLayout;

import unnamed.BaseContract;
import unnamed.BindPhoneResultActivity;
import unnamed.DealAdapter;
import unnamed.LoadMoreView;
import unnamed.RecyclerViewUtil;
import unnamed.RefreshListener;

public abstract class BaseLoadActivity<T extends BaseContract.BasePresenter> extends BindPhoneResultActivity implements BaseContract.BaseView<T> {

    @BindView(R.id.top_bar_layout)
    protected RelativeLayout mTopBarLayout;
    @BindView(R.id.err_load_content_view)
    protected LoadErrorContentView mLECView;
    @BindView(R.id.top_bar)
    protected TopBar mTopBar;
    @BindView(R.id.id_custom_top_layout)
    protected ViewStub mCustomTopViewStub;

    protected View rootView;
    protected MaterialRefreshLayout refreshLayout;
    protected EmptySupportRecyclerView recyclerView;
    protected ImageView backTopView;
    protected ImageView switchListView;

    private View topBarCustomView;    //TopBar自定义布局时的布局视图

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_load);
        // Must follow setContentView so the @BindView ids resolve; mLECView is used on the next
        // lines.
        ButterKnife.bind(this);

        // The content root is passed only for layout params (attach false); setupContentView then
        // places the view.
        View contentView = getLayoutInflater().inflate(R.layout.load_recycler_content, mLECView.getContentRoot(), false);
        mLECView.setupContentView(contentView);
        // These ids come from a different R class than the bound views and are looked up only
        // inside contentView.
        refreshLayout = (MaterialRefreshLayout) contentView.findViewById(com.huibotj.hui800cpsandroid.R.id.material_layout);
        recyclerView = (EmptySupportRecyclerView) contentView.findViewById(com.huibotj.hui800cpsandroid.R.id.recycler_view);
        backTopView = (ImageView) contentView.findViewById(com.huibotj.hui800cpsandroid.R.id.back_top);
        switchListView = (ImageView) contentView.findViewById(com.huibotj.hui800cpsandroid.R.id.switch_list_grid);

        refreshLayout.setIsCustomStyle(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // createAdapter is called once here; later methods read the adapter back through
        // recyclerView.getAdapter().
        recyclerView.setAdapter(createAdapter());

        refreshLayout.setMaterialRefreshListener(new RefreshListener() {

            @Override
            public void onRefresh(MaterialRefreshLayout refreshLayout) {
                BaseLoadActivity.this.onRefresh();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout refreshLayout) {
                BaseLoadActivity.this.onLoadMore();
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // 加载更多
                if (recyclerView.getAdapter() != null && RecyclerViewUtil.getLastVisiblePosition(recyclerView) >= recyclerView.getAdapter().getItemCount() - 5) {
                    refreshLayout.startLoadMore(); // 触发加载更多监听
                }
            }
        });

        // The error view can be null, so the retry click is wired only when one exists.
        View errorView = mLECView.getErrorView();
        if (errorView != null) {
            errorView.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    // The enter and exit calls bracket the click so the tracing engine records it.
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    onErrorRetry();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // createPresenter is called again at destroy and run() is called on its result; whether
        // that is the presenter used earlier depends on the subclass.
        BaseContract.BasePresenter o = createPresenter();
        if (o != null) {
            o.run();
        }
    }

    protected abstract RecyclerView.Adapter createAdapter();

    protected abstract boolean shouldLoadOnStart();

    protected abstract BaseContract.BasePresenter createPresenter();

    protected abstract void onRefresh();

    protected abstract void onLoadMore();

    protected abstract void onErrorRetry();

    @Override
    public void showLoading() {
        mLECView.showLoading();
    }

    @Override
    public void showContent() {
        mLECView.showContent();
    }

    @Override
    public void showEmpty() {
        mLECView.showEmpty();
    }

    @Override
    public void showNetworkError() {
        mLECView.showNetworkError();
    }

    @Override
    public void showError() {
        mLECView.showError();
    }

    @Override
    public void refreshAdapter() {
        // Relies on the adapter set in onCreate.
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void finishRefreshing() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void finishLoadingMore() {
        refreshLayout.finishRefreshLoadMore();
    }

    @Override
    public void nudgeList() {
        // Requests a 1-pixel scroll down and then back up, for a net offset of zero.
        recyclerView.smoothScrollBy(0, 1);
        recyclerView.smoothScrollBy(0, -1);
    }

    @Override
    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        // The null check lets this be called before onCreate has found the refresh layout.
        if (refreshLayout != null)
            refreshLayout.setLoadMore(loadMoreEnabled);
    }

    @Override
    public void setNoMoreData() {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // Only a DealAdapter receives the NO_MORE state; any other adapter is left unchanged.
        if (adapter instanceof DealAdapter) {
            ((DealAdapter) adapter).setLoadState(LoadMoreView.LoadState.NO_MORE);
        }
    }

    /**
     * 设置自定义的TopBar布局
     */
    public void setCustomTopLayout(int layoutResId){
        // Hides the default TopBar; each call adds another inflated view to mTopBarLayout and
        // replaces the reference kept in topBarCustomView.
        mTopBar.setVisibility(View.GONE);
        topBarCustomView = getLayoutInflater().inflate(layoutResId, mTopBarLayout, false);
        mTopBarLayout.addView(topBarCustomView);
    }

    /**
     * 获取设置的自定义TopBar view
     */
    public View getCustomTopView(){
        // null until setCustomTopLayout has been called.
        return topBarCustomView;
    }
}
