/*
 * ButterKnife view binding for ZhiListActivity. The constructor stores the top bar, recycler view,
 * error view, message text, loading view and MaterialRefreshLayout on the activity, and the error
 * view also forwards taps to target.onClick through a debouncing listener. unbind clears the six
 * fields, removes that listener and drops target.
 */
package com.fenmera.cpc.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.huibotj.hui800cpsandroid.R;
import com.fenmera.cpc.view.ErrorView;
import com.fenmera.cpc.view.TopBar;
import com.fenmera.cpc.view.materialRefresh.MaterialRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ZhiListActivity_ViewBinding<T extends ZhiListActivity> implements Unbinder {
  protected T target;

  /**
   * This is the same view as target.mErrorView, kept here so unbind can still reach it after the
   * activity field is nulled.
   */
  private View errorClickView;

  @UiThread
  public ZhiListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'mTopBar'", TopBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    // Fetched once as a plain View, then cast to ErrorView for the field; the cast throws if the
    // layout has another view type at that id.
    view = Utils.findRequiredView(source, R.id.error_view, "field 'mErrorView' and method 'onClick'");
    target.mErrorView = Utils.castView(view, R.id.error_view, "field 'mErrorView'", ErrorView.class);
    errorClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // target is final so the listener can capture it, and the capture ties the view to the
        // activity until unbind.
        target.onClick(view);
      }
    });
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view_large, "field 'mLoadingView'", LinearLayout.class);
    // mLayout is the refresh layout that ZhiListScrollListener queries for its refreshing and
    // loading-more state and tells to start loading more.
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.material_layout, "field 'mLayout'", MaterialRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Repeat calls throw, because this.target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopBar = null;
    target.mRecyclerView = null;
    target.mErrorView = null;
    target.tvMessage = null;
    target.mLoadingView = null;
    target.mLayout = null;

    // The activity fields are already null here, so the listener is removed through
    // errorClickView, which still holds the view.
    errorClickView.setOnClickListener(null);
    errorClickView = null;

    this.target = null;
  }
}
