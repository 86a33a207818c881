/*
 * Connects five views in a home fragment's layout to that fragment's single onClick handler, and
 * later detaches them. The constructor looks up each view by id in the source view and keeps it in
 * a field. It then installs a debouncing listener that passes the clicked view to target.onClick,
 * so the target tells the views apart by their ids. unbind clears each listener and field. It must
 * only run after a completed constructor, since it dereferences every stored view without
 * checking.
 */
package com.fenmera.cpc.main.fragment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.huibotj.hui800cpsandroid.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View errorView;

  private View switchListGridView;

  private View loadingViewLarge;

  private View backTopView;

  private View messageView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent from source, and puts
    // the given description in the message. A layout that lacks any of these five ids therefore
    // fails while binding, not later on a tap.
    view = Utils.findRequiredView(source, R.id.error_view, "method 'onClick'");
    errorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This id is taken from com.fenmera.cpc.R, while the other four come from the imported R
    // class. The inflated layout must therefore contain a view carrying this id from that resource
    // set.
    view = Utils.findRequiredView(source, com.fenmera.cpc.R.id.tvMessage, "method 'onClick'");
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.loading_view_large, "method 'onClick'");
    loadingViewLarge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_top, "method 'onClick'");
    backTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_list_grid, "method 'onClick'");
    switchListGridView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Removing each listener before dropping the field releases the anonymous listeners, which
    // hold the target fragment.
    errorView.setOnClickListener(null);
    errorView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    loadingViewLarge.setOnClickListener(null);
    loadingViewLarge = null;
    backTopView.setOnClickListener(null);
    backTopView = null;
    switchListGridView.setOnClickListener(null);
    switchListGridView = null;
  }
}
