/*
 * Looks up the single banner image of a Banner2Holder by id on the UI thread and stores it in the
 * holder; unbind clears that field and the target, and a second unbind throws
 * IllegalStateException.
 */
package com.fenmera.cpc.main.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.fenmera.cpc.R;

import butterknife.internal.Utils;

public class CategoryGridAdapter$Banner2Holder_ViewBinding<T extends CategoryGridAdapter.Banner2Holder>
  implements Unbinder
{
  protected T target;

  @UiThread
  public CategoryGridAdapter$Banner2Holder_ViewBinding(T target, View view)
  {
    this.target = target;
    target.imageIv = Utils.findRequiredViewAsType(view, R.id.image_iv, "field 'imageIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.imageIv = null;
    this.target = null;
  }
}
