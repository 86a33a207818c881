/*
 * Generated ButterKnife binding for NativeTemplateT9. It finds the required left ImageView, stores
 * it on the target and attaches a debouncing listener that forwards clicks to target.onClick.
 * unbind clears the field and the target and can run only once.
 */
package com.fenmera.cpc.main.home.templates.views;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.fenmera.cpc.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NativeTemplateT9_ViewBinding<T extends NativeTemplateT9> implements Unbinder {
  protected T target;

  private View leftView;

  @UiThread
  public NativeTemplateT9_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.left, "field 'left' and method 'onClick'");
    target.left = Utils.castView(view, R.id.left, "field 'left'", ImageView.class);
    leftView = view;
    // Repeat clicks inside the debounce window are dropped before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.left = null;
    this.target = null;
  }
}
