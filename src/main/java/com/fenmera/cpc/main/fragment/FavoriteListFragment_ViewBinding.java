/*
 * Connects the list fragment's seven view fields to views found by id, routes clicks on the error
 * view and the back-to-top button to its onClick, and undoes all of this on unbind. Required-view
 * lookups fail with the quoted description when an id is missing. The two clickable views are kept
 * so unbind can remove their listeners. After unbind, target is null and a second unbind throws.
 */
package com.fenmera.cpc.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Unbinder;

import com.huibotj.hui800cpsandroid.R;
import com.fenmera.cpc.view.FavoriteErrorView;
import com.fenmera.cpc.view.materialRefresh.MaterialRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FavoriteListFragment_ViewBinding<T extends FavoriteListFragment> implements Unbinder {
  protected T target;

  /**
   * Held so that unbind can detach its click listener.
   */
  private View errorView;

  private View backTopView;

  @UiThread
  public FavoriteListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredView(source, R.id.material_layout, "field 'mRefreshLayout'", MaterialRefreshLayout.class);
    View view;
    // Looked up as a plain View first and then cast to the field's type, so one lookup serves both
    // the field and the click binding.
    view = Utils.findRequiredView(source, R.id.error_view, "field 'mErrorView' and method 'onClick'");
    target.mErrorView = Utils.findRequiredViewAsType(view, R.id.error_view, "field 'mErrorView'", FavoriteErrorView.class);
    errorView = view;
    // DebouncingOnClickListener from the binding library filters out rapid repeat clicks before
    // calling the fragment's onClick.
    errorView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.mTvMessage = Utils.findRequiredView(source, R.id.tvMessage, "field 'mTvMessage'", TextView.class);
    target.mLoadingViewLarge = Utils.findRequiredView(source, R.id.loading_view_large, "field 'mLoadingViewLarge'", LinearLayout.class);
    target.mViewAnimator = Utils.findRequiredView(source, R.id.view_animator, "field 'mViewAnimator'", ViewAnimator.class);
    view = Utils.findRequiredView(source, R.id.back_top, "field 'mBackTop' and method 'onClick'");
    target.mBackTop = Utils.findRequiredViewAsType(view, R.id.back_top, "field 'mBackTop'", ImageView.class);
    backTopView = view;
    backTopView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mErrorView = null;
    target.mTvMessage = null;
    target.mLoadingViewLarge = null;
    target.mViewAnimator = null;
    target.mBackTop = null;

    // Listeners are removed before the references are dropped, so these views no longer call back
    // into the fragment.
    errorView.setOnClickListener(null);
    errorView = null;
    backTopView.setOnClickListener(null);
    backTopView = null;

    this.target = null;
  }
}
