/*
 * Binds four views of MainActivity from source into its fields and adds no click listeners. unbind
 * nulls those fields and rejects a second call.
 */
package com.fenmera.cpc.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.fenmera.cpc.R;
import com.fenmera.cpc.view.FragmentTabHost;

import butterknife.internal.Utils;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
    target.mMainLayout = Utils.findRequiredViewAsType(source, com.huibotj.hui800cpsandroid.R.id.main_layout, "field 'mMainLayout'", LinearLayout.class);
    // The tab host is found by the platform id android.R.id.tabhost, so the layout must declare it
    // under that id with FragmentTabHost as its type.
    target.mTabHost = Utils.findRequiredViewAsType(source, android.R.id.tabhost, "field 'mTabHost'", FragmentTabHost.class);
    target.mImgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'mImgCover'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mContainer = null;
    target.mMainLayout = null;
    target.mTabHost = null;
    target.mImgCover = null;
    this.target = null;
  }
}
