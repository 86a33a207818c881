/*
 * ButterKnife view binding for ZhiDetailActivity. The constructor stores the top bar, web view,
 * buy-count text and progress bar on the activity, and it sends clicks on R.id.btn_buy to
 * target.onClick. unbind clears those fields and the listener.
 */
package com.fenmera.cpc.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.huibotj.hui800cpsandroid.R;
import com.fenmera.cpc.h5.webview.CommonWebView;
import com.fenmera.cpc.view.TopBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ZhiDetailActivity_ViewBinding<T extends ZhiDetailActivity> implements Unbinder {
  protected T target;

  private View buyButtonView;

  @UiThread
  public ZhiDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'mTopBar'", TopBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", CommonWebView.class);
    target.mTvBuyCount = Utils.findRequiredViewAsType(source, R.id.tv_buy_count, "field 'mTvBuyCount'", TextView.class);
    target.mPBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mPBar'", ProgressBar.class);
    View view;
    // Only the click is bound for btn_buy, so the view is held in buyButtonView rather than on the
    // activity.
    view = Utils.findRequiredView(source, R.id.btn_buy, "method 'onClick'");
    buyButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // Unlike the other bindings, this handler takes no view argument, since only one view
        // routes to it.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a repeat unbind, since the first call leaves this.target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopBar = null;
    target.mWebView = null;
    target.mTvBuyCount = null;
    target.mPBar = null;

    // Detaching the listener drops its captured reference to the activity.
    buyButtonView.setOnClickListener(null);
    buyButtonView = null;

    this.target = null;
  }
}
