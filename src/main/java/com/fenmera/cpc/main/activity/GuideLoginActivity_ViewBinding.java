/*
 * Binds GuideLoginActivity's top bar and login button from source and routes login clicks to the
 * activity's onClick(View). unbind reverses this and throws if it is run twice.
 */
package com.fenmera.cpc.main.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import com.huibotj.hui800cpsandroid.R;
import com.fenmera.cpc.view.TopBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * The default R import here is com.huibotj.hui800cpsandroid.R. login_btn is taken explicitly from
 * com.fenmera.cpc.R.
 */
public class GuideLoginActivity_ViewBinding<T extends GuideLoginActivity> implements Unbinder {
  protected T target;

  /**
   * Held so that unbind can detach the click listener after loginBtn is nulled in the activity.
   */
  private View viewLoginBtn;

  @UiThread
  public GuideLoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'mTopBar'", TopBar.class);
    view = Utils.findRequiredView(source, com.fenmera.cpc.R.id.login_btn, "field 'loginBtn' and method 'onClick'");
    target.loginBtn = Utils.castView(view, com.fenmera.cpc.R.id.login_btn, "field 'loginBtn'", Button.class);
    viewLoginBtn = view;
    // Debounced, so a rapid double tap on the login button reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mTopBar = null;
    target.loginBtn = null;
    viewLoginBtn.setOnClickListener(null);
    viewLoginBtn = null;
    this.target = null;
  }
}
