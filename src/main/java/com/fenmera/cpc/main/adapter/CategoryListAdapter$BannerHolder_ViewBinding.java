/*
 * Binds the banner row's single image view from the inflated item layout into the holder's field,
 * and on unbind clears that field and drops the holder reference.
 */
package com.fenmera.cpc.main.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.fenmera.cpc.R;

import butterknife.internal.Utils;

public class CategoryListAdapter$BannerHolder_ViewBinding<T extends CategoryListAdapter.BannerHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CategoryListAdapter$BannerHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Once target has been nulled below, a second unbind call returns here and does nothing.
    if (target == null) {
      return;
    }
    target.image = null;
    this.target = null;
  }
}
