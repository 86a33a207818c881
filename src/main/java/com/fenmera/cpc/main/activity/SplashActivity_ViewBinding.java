/*
 * ButterKnife view binding for SplashActivity. The constructor stores the view pager, its circle
 * indicator and a view animator on the activity, and it wires the R.id.btn_maa button to
 * target.onClick through a debouncing listener. unbind undoes both.
 */
package com.fenmera.cpc.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ViewAnimator;

import butterknife.Unbinder;

import com.huibotj.hui800cpsandroid.R;

import me.relex.circleindicator.CircleIndicator;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SplashActivity_ViewBinding<T extends SplashActivity> implements Unbinder {
  protected T target;

  private View maaButtonView;

  @UiThread
  public SplashActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", CircleIndicator.class);
    target.mViewAnimator = Utils.findRequiredViewAsType(source, R.id.view_animator, "field 'mViewAnimator'", ViewAnimator.class);
    View view;
    // The button is bound only for its click, so the activity gets no field for it, and the view
    // is kept in maaButtonView for unbind.
    view = Utils.findRequiredView(source, R.id.btn_maa, "method 'onClick'");
    maaButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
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

    target.mViewPager = null;
    target.mIndicator = null;
    target.mViewAnimator = null;

    // The listener captures target, so removing it stops the button from holding the activity
    // after unbind.
    maaButtonView.setOnClickListener(null);
    maaButtonView = null;

    this.target = null;
  }
}
