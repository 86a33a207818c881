/*
 * Butter Knife binder for BaseCommonWebActivity. The constructor looks up each view by id in
 * source, casts it and writes it into the activity's fields, and it hooks the back and quit
 * buttons to onViewClicked. unbind clears those fields and listeners and may run only once.
 */
package com.fenmera.cpc.main.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.fenmera.cpc.R;
import com.fenmera.cpc.h5.webview.CommonWebView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BaseCommonWebActivity_ViewBinding<T extends BaseCommonWebActivity> implements Unbinder {
  protected T target;

  private View viewTitleBack;

  private View viewTitleQuit;

  @UiThread
  public BaseCommonWebActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view has
    // the wrong type, so the layout must contain all seven views.
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'mTitleLayout'", RelativeLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, com.huibotj.hui800cpsandroid.R.id.common_webview, "field 'mWebView'", CommonWebView.class);
    target.mPBar = Utils.findRequiredViewAsType(source, com.huibotj.hui800cpsandroid.R.id.progress_bar, "field 'mPBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.img_title_back, "field 'mTitleBackImg' and method 'onViewClicked'");
    target.mTitleBackImg = Utils.castView(view, R.id.img_title_back, "field 'mTitleBackImg'", ImageView.class);
    // Kept so that unbind can remove the listener after the activity's fields are nulled.
    viewTitleBack = view;
    // Butter Knife's debouncing listener drops any click that arrives before its posted re-enable
    // runnable runs, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_title_quit, "field 'mTitleQuitImg' and method 'onViewClicked'");
    target.mTitleQuitImg = Utils.castView(view, R.id.img_title_quit, "field 'mTitleQuitImg'", ImageView.class);
    viewTitleQuit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, com.huibotj.hui800cpsandroid.R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mRightTv = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mRightTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mTitleLayout = null;
    target.mWebView = null;
    target.mPBar = null;
    target.mTitleBackImg = null;
    target.mTitleQuitImg = null;
    target.mTitleTv = null;
    target.mRightTv = null;
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewTitleQuit.setOnClickListener(null);
    viewTitleQuit = null;
    this.target = null;
  }
}
