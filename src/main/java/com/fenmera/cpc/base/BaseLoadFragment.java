/*
 * Abstract base fragment for a pull-to-refresh list shown inside a loading, content, empty and
 * error state view. onCreateView inflates the layout, binds views and finds the list parts.
 * onActivityCreated then sets the adapter and wires refresh, load-more, back-to-top, empty-view
 * and error-view actions to the subclass hooks. A scroll listener starts load-more near the end of
 * the list, provided no refresh or load-more is already running. It also shows or hides the
 * back-to-top and list-switch buttons around position 11. The BaseView methods let a presenter
 * switch states and update the list.
 */
package com.fenmera.cpc.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenmera.cpc.R;
import com.fenmera.cpc.view.EmptySupportRecyclerView;
import com.fenmera.cpc.view.LoadErrorContentView;
import com.fenmera.cpc.view.TopBar;
import com.fenmera.cpc.view.materialRefresh.MaterialRefreshLayout;

import unnamed.BaseContract;
import unnamed.BaseFragment;
import unnamed.DealAdapter;
import unnamed.LoadMoreView;
import unnamed.RecyclerViewUtil;
import unnamed.RefreshListener;

public abstract class BaseLoadFragment<T extends BaseContract.BasePresenter> extends BaseFragment implements BaseContract.BaseView<T> {

    @BindView(R.id.err_load_content_view)
    protected LoadErrorContentView mLECView;
    @BindView(R.id.top_bar)
    TopBar mTopBar;

    protected MaterialRefreshLayout refreshLayout;
    protected EmptySupportRecyclerView recyclerView;
    protected ImageView switchListView;
    private ImageView backTopView;
    private View emptyView;
    /**
     * When false, scrolling no longer toggles the back-to-top and switch buttons.
     */
    private boolean backTopEnabled = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.frag_base_recycler, container, false);
        ButterKnife.bind(this, view);

        View contentView = inflater.inflate(R.layout.content_recycler_view, mLECView.getContentRoot(), false);
        mLECView.setupContentView(contentView);
        refreshLayout = (MaterialRefreshLayout) contentView.findViewById(com.huibotj.hui800cpsandroid.R.id.material_layout);
        recyclerView = (EmptySupportRecyclerView) contentView.findViewById(com.huibotj.hui800cpsandroid.R.id.recycler_view);
        backTopView = (ImageView) contentView.findViewById(com.huibotj.hui800cpsandroid.R.id.back_top);
        switchListView = (ImageView) contentView.findViewById(com.huibotj.hui800cpsandroid.R.id.switch_list_grid);
        emptyView = contentView.findViewById(R.id.empty_view);
        // The same view is found twice; emptyView and the recycler's empty view refer to it.
        recyclerView.setEmptyView(contentView.findViewById(R.id.empty_view));
        refreshLayout.setIsCustomStyle(true);

        return view;

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onCreateView has set recyclerView and refreshLayout; context comes from the
        // base fragment.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(createAdapter());
        // createAdapter is called again for the type check and the footer; whether these calls
        // return the adapter set on the list depends on the subclass.
        if (createAdapter() instanceof DealAdapter){
            refreshLayout.setFooderView((DealAdapter) createAdapter());
        }

        refreshLayout.setMaterialRefreshListener(new RefreshListener() {

            @Override
            public void onRefresh(MaterialRefreshLayout refreshLayout) {
                BaseLoadFragment.this.onRefresh();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout refreshLayout) {
                BaseLoadFragment.this.onLoadMore();
            }
        });

        backTopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Jumps to position 0 without animation and hides both floating buttons at once.
                recyclerView.scrollToPosition(0);
                backTopView.setVisibility(View.GONE);
                switchListView.setVisibility(View.GONE);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int position = RecyclerViewUtil.getLastVisiblePosition(recyclerView);

                // 加载更多
                if (recyclerView.getAdapter() != null && position >= recyclerView.getAdapter().getItemCount() - 5) {
                    if (!refreshLayout.isRefreshing() && !refreshLayout.isLoadingMore())
                        refreshLayout.startLoadMore(); // 触发加载更多监听
                }

                // 返回顶部
                if (backTopEnabled) {
                    // Buttons appear once the first visible position is 11 or more and hide below
                    // that. Visibility changes only when it differs, so repeated scroll events do
                    // nothing.
                    if (RecyclerViewUtil.getFirstVisiblePosition(recyclerView) >= 11) {
                        if (backTopView.getVisibility() == View.GONE) {
                            backTopView.setVisibility(View.VISIBLE);
                            switchListView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (backTopView.getVisibility() == View.VISIBLE) {
                            backTopView.setVisibility(View.GONE);
                            switchListView.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });

        // createScrollListener is called twice; the instance returned by the second call is the
        // one added.
        if (createScrollListener() != null)
            recyclerView.addOnScrollListener(createScrollListener());

        // Tapping the empty view retries, the same as tapping the error view.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                onErrorRetry();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        View errorView = mLECView.getErrorView();
        if (errorView != null) {
            errorView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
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
        // As in the activity base, run() is called on whatever createPresenter returns at destroy.
        BaseContract.BasePresenter presenter = createPresenter();
        if (presenter != null) {
            presenter.run();
        }
    }

    /**
     * Default hook returning null, meaning no extra scroll listener is added.
     */
    protected RecyclerView.OnScrollListener createScrollListener() {
        return null;
    }

    protected void setTopBarTitle(String title) {
        if (mTopBar != null) {
            mTopBar.setTitle(title);
        }
    }

    /**
     * Disabling leaves buttons that are already visible as they are and only stops further
     * toggling.
     */
    protected void setBackTopEnabled(boolean enabled){
        this.backTopEnabled = enabled;
    }

    /**
     * Does nothing before onCreateView has set recyclerView.
     */
    public void setRecyclerBackground(int resId) {
        if (recyclerView != null) {
            recyclerView.setBackgroundResource(resId);
        }
    }

    protected abstract RecyclerView.Adapter createAdapter();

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
        recyclerView.smoothScrollBy(0, 1);
        recyclerView.smoothScrollBy(0, -1);
    }

    @Override
    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        // No null check here, so this needs onCreateView to have set refreshLayout.
        refreshLayout.setLoadMore(loadMoreEnabled);
    }

    @Override
    public void setNoMoreData() {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter instanceof DealAdapter) {
            ((DealAdapter) adapter).setLoadState(LoadMoreView.LoadState.NO_MORE);
        }
    }
}
