/*
 * Wires two views of a tab fragment's layout to its onClick method. The constructor finds each
 * required view by id, stores it and sets a debouncing listener that forwards the clicked view to
 * the target. unbind then removes both listeners and drops the stored references. The category
 * text id is resolved from the imported R and the arrow id from com.fenmera.cpc.R.
 */
package com.fenmera.cpc.main.fragment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.huibotj.hui800cpsandroid.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class HomeTabFragment_ViewBinding implements Unbinder {
  private HomeTabFragment target;

  private View allCategoryView;

  private View indicatorArrowView;

  @UiThread
  public HomeTabFragment_ViewBinding(final HomeTabFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.all_categary_text_tv, "method 'onClick'");
    allCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.fenmera.cpc.R.id.indicator_arrow, "method 'onClick'");
    indicatorArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Expects the constructor to have stored both views. Calling this twice dereferences the null
    // fields and fails.
    allCategoryView.setOnClickListener(null);
    allCategoryView = null;
    indicatorArrowView.setOnClickListener(null);
    indicatorArrowView = null;
  }
}
