/*
 * Fills the ten view fields of a BrandHolder, including its nested RecyclerView of top deals, from
 * the row view on the UI thread. Each lookup is required: a missing id or a view of another type
 * fails with an error naming the field given in the quoted string. unbind nulls every field and
 * then the target, so calling it twice throws.
 */
package com.fenmera.cpc.main.adapter;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.fenmera.cpc.R;

import butterknife.internal.Utils;

public class CategoryGridAdapter$BrandHolder_ViewBinding<T extends CategoryGridAdapter.BrandHolder>
  implements Unbinder
{
  protected T target;

  @UiThread
  public CategoryGridAdapter$BrandHolder_ViewBinding(T target, View view)
  {
    this.target = target;
    target.mIvLogo = Utils.findRequiredViewAsType(view, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
    target.mIvSource = Utils.findRequiredViewAsType(view, R.id.iv_source, "field 'mIvSource'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mIvNew = Utils.findRequiredViewAsType(view, R.id.iv_new, "field 'mIvNew'", ImageView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(view, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    target.mTvEnter = Utils.findRequiredViewAsType(view, R.id.tv_enter, "field 'mTvEnter'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvFirst = Utils.findRequiredViewAsType(view, R.id.tv_first, "field 'mTvFirst'", TextView.class);
    target.mTvDivider = Utils.findRequiredViewAsType(view, R.id.tv_divider, "field 'mTvDivider'", TextView.class);
    target.mTvDividerFooter = Utils.findRequiredViewAsType(view, R.id.tv_divider_footer, "field 'mTvDividerFooter'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The null check turns a repeated unbind into an IllegalStateException instead of a silent
    // second pass.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mIvLogo = null;
    target.mIvSource = null;
    target.mTvName = null;
    target.mIvNew = null;
    target.mTvDesc = null;
    target.mTvEnter = null;
    target.mRecyclerView = null;
    target.mTvFirst = null;
    target.mTvDivider = null;
    target.mTvDividerFooter = null;
    // Clearing the target last lets the guard above detect that this binding was already released.
    this.target = null;
  }
}
