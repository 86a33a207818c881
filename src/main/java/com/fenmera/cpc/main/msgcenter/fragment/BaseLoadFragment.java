/*
 * Builds an abstract list screen: a pull-to-refresh recycler list sits inside a container that
 * switches between loading, content, error and no-data states, and subclasses supply the adapter,
 * the presenter and the refresh, load-more and retry actions. onCreateView inflates the layouts
 * and looks up the views, and onActivityCreated then attaches the adapter and listeners, so it
 * depends on those lookups having run first. The LoadContract.View methods either switch the
 * container's state or end a refresh or load-more on the refresh layout, and onDestroy destroys
 * the subclass's presenter.
 */
package com.fenmera.cpc.main.msgcenter.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.huibotj.hui800cpsandroid.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenmera.cpc.view.EmptySupportRecyclerView;
import com.fenmera.cpc.view.LoadErrorContentView;
import com.fenmera.cpc.view.TopBar;
import com.fenmera.cpc.view.materialRefresh.MaterialRefreshLayout;

import unnamed.BaseListAdapter;
import unnamed.BaseFragment;
import unnamed.LoadContract;
import unnamed.RefreshListener;

public abstract class BaseLoadFragment<T extends LoadContract.Presenter> extends BaseFragment implements LoadContract.View<T> {
    /**
     * Package-private so the generated binding class can assign it; it stays null until
     * ButterKnife.bind runs in onCreateView.
     */
    @BindView(R.id.err_load_content_view)
    LoadErrorContentView mLECView;
    @BindView(R.id.top_bar)
    TopBar mTopBar;

    private MaterialRefreshLayout refreshLayout;
    private EmptySupportRecyclerView recyclerView;
    private View emptyView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned root itself.
        View rootView = inflater.inflate(R.layout.frag_base_recycler, container, false);
        // Binding must come before the next line, which already reads mLECView.
        ButterKnife.bind(this, rootView);
        // Inflated against the content root only for layout parameters and not attached;
        // setupContentView places it in the container.
        View contentView = inflater.inflate(R.layout.content_recycler_view, mLECView.getContentRoot(), false);
        mLECView.setupContentView(contentView);
        refreshLayout = (MaterialRefreshLayout) contentView.findViewById(R.id.material_layout);
        recyclerView = (EmptySupportRecyclerView) contentView.findViewById(R.id.recycler_view);
        emptyView = contentView.findViewById(R.id.empty_view);
        recyclerView.setEmptyView(contentView.findViewById(R.id.empty_view));
        refreshLayout.setIsCustomStyle(true);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The layout manager must be a LinearLayoutManager because the scroll listener below casts
        // to it.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(createAdapter());
        refreshLayout.setMaterialRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                BaseLoadFragment.this.onRefresh();
            }

            @Override
            public void onLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                BaseLoadFragment.this.onLoadMore();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The load-more check fires once the last visible row is within five of the end.
                // For example, with 20 items and last visible index 15, 15 >= 20 - 5 holds, so
                // autoLoadMore is called unless a refresh or load-more is already running.
                int loc = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                if (recyclerView.getAdapter() != null && loc >= recyclerView.getAdapter().getItemCount() - 5
                        && !refreshLayout.isRefreshing() && !refreshLayout.isLoadingMore()) {
                    refreshLayout.autoLoadMore();
                }
            }
        });
        // Tapping the empty view or the error view both call the subclass's onRetry.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                onRetry();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        View errorView = mLECView.getErrorView();
        // The container may have no error view, so its listener is only set when one exists.
        if (errorView != null) {
            errorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    onRetry();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is taken from the subclass on each destroy, and a null presenter is
        // skipped.
        LoadContract.Presenter presenter = getPresenter();
        if (presenter != null) {
            presenter.destroy();
        }
    }

    protected abstract RecyclerView.Adapter createAdapter();

    protected abstract LoadContract.Presenter getPresenter();

    protected abstract void onRefresh();

    protected abstract void onLoadMore();

    protected abstract void onRetry();

    /**
     * The null check covers calls made before the view is bound.
     */
    protected void setTitle(String title) {
        if (mTopBar != null) {
            mTopBar.setTitle(title);
        }
    }

    /**
     * recyclerView is null until onCreateView has run, and the call is then ignored.
     */
    public void setListBackground(int resId) {
        if (recyclerView != null) {
            recyclerView.setBackgroundResource(resId);
        }
    }

    @Override
    public void showLoading() {
        mLECView.showLoading();
    }

    @Override
    public void showContent() {
        mLECView.showContent();
    }

    @Override
    public void showError() {
        mLECView.showError();
    }

    @Override
    public void showNoData() {
        mLECView.showNoData();
    }

    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void finishLoadMore() {
        refreshLayout.finishLoadMore();
    }

    // Scrolls down and back by one pixel so the scroll listener checks again whether to load more.
    @Override
    public void triggerScrollCheck() {
        recyclerView.smoothScrollBy(0, 1);
        recyclerView.smoothScrollBy(0, -1);
    }

    @Override
    public void setLoadMoreEnabled(boolean hasMore) {
         // Passing false turns off load-more on the refresh layout, so a pull-up no longer
         // triggers onLoadMore.
         refreshLayout.setLoadMore(hasMore);
    }

    @Override
    public void refreshAdapter() {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // Only adapters extending BaseListAdapter are refreshed, and any other adapter type is
        // left unchanged.
        if (adapter instanceof BaseListAdapter) {
            ((BaseListAdapter) adapter).refreshItems();
        }
    }
}
