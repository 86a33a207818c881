/*
 * Binds the five views of a Banner1Holder row by resource id into the holder's fields, and
 * releases them again. The constructor must run on the UI thread with the row's inflated view.
 * unbind then clears each field and the stored target, so each binding can be released only once.
 */
package com.fenmera.cpc.main.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.fenmera.cpc.R;

import butterknife.internal.Utils;

public class CategoryGridAdapter$Banner1Holder_ViewBinding<T extends CategoryGridAdapter.Banner1Holder>
  implements Unbinder
{
  /**
   * Kept so that unbind can reach the same holder; a null value marks the bindings as already
   * cleared.
   */
  protected T target;

  @UiThread
  public CategoryGridAdapter$Banner1Holder_ViewBinding(T target, View view)
  {
    this.target = target;
    target.imageIv = Utils.findRequiredViewAsType(view, R.id.image_iv, "field 'imageIv'", ImageView.class);
    target.tagLeftIv = Utils.findRequiredViewAsType(view, R.id.tag_left_iv, "field 'tagLeftIv'", ImageView.class);
    target.describeTv = Utils.findRequiredViewAsType(view, R.id.describe_tv, "field 'describeTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(view, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(view, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.imageIv = null;
    target.tagLeftIv = null;
    target.describeTv = null;
    target.titleTv = null;
    target.titleLayout = null;
    this.target = null;
  }
}
