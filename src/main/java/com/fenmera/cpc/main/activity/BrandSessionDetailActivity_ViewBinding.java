/*
 * Binds the views of BrandSessionDetailActivity: nine views are looked up by id in source and
 * stored in the activity's fields. The error view, the back-to-top button and the list/grid switch
 * all forward clicks to the one onClick(View). Those three clickable views are also held here, so
 * unbind can detach their listeners after clearing the fields.
 */
package com.fenmera.cpc.main.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.fenmera.cpc.R;
import com.fenmera.cpc.view.ErrorView;
import com.fenmera.cpc.view.TopBar;
import com.fenmera.cpc.view.materialRefresh.MaterialRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BrandSessionDetailActivity_ViewBinding<T extends BrandSessionDetailActivity> implements Unbinder {
  protected T target;

  private View viewError;

  private View viewBackTop;

  private View viewSwitch;

  @UiThread
  public BrandSessionDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException if the id is missing from source or names a view of
    // another type, so binding stops at the first bad entry and leaves the later fields unset.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", TopBar.class);
    // The ids here mix com.huibotj.hui800cpsandroid.R and com.fenmera.cpc.R. Each must match
    // a view in the layout given as source.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.huibotj.hui800cpsandroid.R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, com.huibotj.hui800cpsandroid.R.id.material_layout, "field 'mRefreshLayout'", MaterialRefreshLayout.class);
    // findRequiredView is used rather than findRequiredViewAsType because the same view is needed
    // both for the field and for the click listener.
    view = Utils.findRequiredView(source, com.huibotj.hui800cpsandroid.R.id.error_view, "field 'mErrorView' and method 'onClick'");
    target.mErrorView = Utils.castView(view, com.huibotj.hui800cpsandroid.R.id.error_view, "field 'mErrorView'", ErrorView.class);
    viewError = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view itself, so the activity's onClick receives the error view.
        target.onClick(v);
      }
    });
    target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'mTvMessage'", TextView.class);
    target.mLoadingViewLarge = Utils.findRequiredViewAsType(source, com.huibotj.hui800cpsandroid.R.id.loading_view_large, "field 'mLoadingViewLarge'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.huibotj.hui800cpsandroid.R.id.back_top, "field 'mBackTop' and method 'onClick'");
    target.mBackTop = Utils.castView(view, com.huibotj.hui800cpsandroid.R.id.back_top, "field 'mBackTop'", ImageView.class);
    viewBackTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Same onClick target as the error view, with the back-to-top view as the argument.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.huibotj.hui800cpsandroid.R.id.switch_list_grid, "field 'mSwitch' and method 'onClick'");
    target.mSwitch = Utils.castView(view, com.huibotj.hui800cpsandroid.R.id.switch_list_grid, "field 'mSwitch'", ImageView.class);
    viewSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Third listener routed to the same onClick, receiving the switch view.
        target.onClick(v);
      }
    });
    target.mExpirationLL = Utils.findRequiredViewAsType(source, R.id.expiration_ll, "field 'mExpirationLL'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second call, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mTopBar = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mErrorView = null;
    target.mTvMessage = null;
    target.mLoadingViewLarge = null;
    target.mBackTop = null;
    target.mSwitch = null;
    target.mExpirationLL = null;
    // Listeners are cleared through the views saved during binding, because the activity's fields
    // are already null at this point.
    viewError.setOnClickListener(null);
    viewError = null;
    viewBackTop.setOnClickListener(null);
    viewBackTop = null;
    viewSwitch.setOnClickListener(null);
    viewSwitch = null;
    this.target = null;
  }
}
