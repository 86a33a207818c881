/*
 * Binds the feedback-history activity's refresh layout, recycler view and error view, and forwards
 * a tap on the error view to the activity's no-argument onClick(). Only the error view is kept
 * here, so that unbind can remove its listener. unbind nulls the three activity fields and throws
 * if it is called a second time.
 */
package com.fenmera.cpc.main.activity.mine;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.huibotj.hui800cpsandroid.R;
import com.fenmera.cpc.view.ErrorView;
import com.fenmera.cpc.view.materialRefresh.MaterialRefreshLayout;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class FeedBackHistoryActivity_ViewBinding<T extends FeedBackHistoryActivity> implements Unbinder {
  protected T target;

  private View errorView;

  @UiThread
  public FeedBackHistoryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.material_layout, "field 'mRefreshLayout'", MaterialRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.fenmera.cpc.R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The error view is both a field and a click target, so it is found once and then cast. Its id
    // and material_layout come from the huibotj R class, while recyclerView uses
    // com.fenmera.cpc.R.
    view = Utils.findRequiredView(source, R.id.error_view, "field 'mErrorView' and method 'onClick'");
    target.mErrorView = Utils.castView(view, R.id.error_view, "field 'mErrorView'", ErrorView.class);
    errorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler takes no View, so the tapped view is not passed to the activity.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mErrorView = null;
    errorView.setOnClickListener(null);
    errorView = null;
    this.target = null;
  }
}
