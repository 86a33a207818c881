/*
 * Generated ButterKnife binding for NativeTemplateT8. The constructor fills the target's six view
 * fields from source and gives each of the three images a debouncing click listener that forwards
 * to target.onClick. unbind clears those fields and the target reference, and a second unbind
 * throws IllegalStateException.
 */
package com.fenmera.cpc.main.home.templates.views;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.fenmera.cpc.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NativeTemplateT8_ViewBinding<T extends NativeTemplateT8> implements Unbinder {
  protected T target;

  private View leftView;

  private View midView;

  private View rightView;

  @UiThread
  public NativeTemplateT8_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error. castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.left, "field 'left' and method 'onClick'");
    target.left = Utils.castView(view, R.id.left, "field 'left'", ImageView.class);
    leftView = view;
    // The debouncing listener drops repeat clicks that arrive within its window, then passes the
    // clicked view to onClick, which tells the three images apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.midLine = Utils.findRequiredView(source, R.id.mid_line, "field 'midLine'");
    view = Utils.findRequiredView(source, R.id.mid, "field 'mid' and method 'onClick'");
    target.mid = Utils.castView(view, R.id.mid, "field 'mid'", ImageView.class);
    midView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.midLine2 = Utils.findRequiredView(source, R.id.mid_line_2, "field 'midLine2'");
    view = Utils.findRequiredView(source, R.id.right, "field 'right' and method 'onClick'");
    target.right = Utils.castView(view, R.id.right, "field 'right'", ImageView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Because of this null check, unbind works once and every later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.left = null;
    target.midLine = null;
    target.mid = null;
    target.midLine2 = null;
    target.right = null;
    target.bottomLine = null;
    this.target = null;
  }
}
