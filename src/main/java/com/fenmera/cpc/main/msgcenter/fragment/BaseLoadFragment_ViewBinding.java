/*
 * Binds the two view fields of a BaseLoadFragment from an inflated root by id, and unbind clears
 * them again. findRequiredViewAsType throws if either view is missing or has another type, so the
 * layout must contain both ids.
 */
package com.fenmera.cpc.main.msgcenter.fragment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.huibotj.hui800cpsandroid.R;
import com.fenmera.cpc.view.LoadErrorContentView;
import com.fenmera.cpc.view.TopBar;

import butterknife.internal.Utils;

public class BaseLoadFragment_ViewBinding<T extends BaseLoadFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BaseLoadFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mLECView = Utils.findRequiredViewAsType(source, R.id.err_load_content_view, "field 'mLECView'", LoadErrorContentView.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", TopBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind returns here, because the first call already set target to null.
    if (target == null) {
      return;
    }
    target.mLECView = null;
    target.mTopBar = null;
    this.target = null;
  }
}
