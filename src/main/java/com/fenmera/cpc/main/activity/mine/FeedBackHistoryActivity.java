/*
 * Lists the feedback entries returned by FeedbackPresenter and serves as its view. The activity
 * owns the feedbacks list and hands that same instance to the adapter, so each showFeedbacks swaps
 * its contents in place and notifies. Loading starts in onCreate and again on pull to refresh or a
 * tap on the error view. The presenter reports back through the show and hide callbacks, which
 * switch between the list and the error view's network, server and empty states.
 */
package com.fenmera.cpc.main.activity.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.fenmera.cpc.R;
import com.fenmera.cpc.main.adapter.FeedbackHistoryAdapter;
import com.fenmera.cpc.model.FeedbackInfo;
import com.fenmera.cpc.view.ErrorView;
import com.fenmera.cpc.view.materialRefresh.MaterialRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseActivity;
import unnamed.FeedbackPresenter;
import unnamed.RefreshListener;

/**
 * This device's feedback with the service's replies; pull to refresh, and the error view retries.
 */
public class FeedBackHistoryActivity extends BaseActivity implements FeedbackPresenter.FeedbackView {
    MaterialRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;
    ErrorView mErrorView;

    private FeedbackPresenter presenter;
    private FeedbackHistoryAdapter adapter;
    /**
     * Shared with the adapter; only its contents change, never the reference.
     */
    private final List<FeedbackInfo> feedbacks = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_history);
        ButterKnife.bind(this);
        adapter = new FeedbackHistoryAdapter(this, feedbacks);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        // Only pull to refresh is used; the layout's load more is off.
        mRefreshLayout.setLoadMore(false);
        // The listener reads presenter, which is assigned a few lines later; a pull can only come
        // after onCreate returns, so it never sees null.
        mRefreshLayout.setMaterialRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout refreshLayout) {
                presenter.loadFeedbacks();
            }
        });
        presenter = new FeedbackPresenter(this);
        presenter.loadFeedbacks();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.run();
    }

    public void onClick() {
        // Retry from the error view: hides it and loads again.
        mErrorView.setVisibility(View.GONE);
        presenter.loadFeedbacks();
    }

    @Override
    public void showFeedbacks(List<FeedbackInfo> list) {
        mErrorView.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        // Clearing before adding makes a refresh replace the old entries instead of appending to
        // them.
        feedbacks.clear();
        feedbacks.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void hideRefreshing() {
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showNetworkError() {
        // The list's visibility is left as it was here, unlike in showEmpty.
        mErrorView.setVisibility(View.VISIBLE);
        mErrorView.setNetworkError();
    }

    @Override
    public void showLoginPrompt() {
        mErrorView.setVisibility(View.VISIBLE);
        mErrorView.setServerError();
    }

    @Override
    public void showEmpty() {
        mRecyclerView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.VISIBLE);
        mErrorView.setErrorEmpty();
    }
}
