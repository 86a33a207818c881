/*
 * Fills the brand row holder's ten view fields from its item layout when the holder is built, and
 * empties them again on unbind. Each lookup goes through the binding library's required-view
 * helper. A missing id or a view of another class therefore fails at construction, with the quoted
 * field name in the message, rather than showing up later as a null field.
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

public class CategoryListAdapter$BrandHolder_ViewBinding<T extends CategoryListAdapter.BrandHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CategoryListAdapter$BrandHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
    target.mIvSource = Utils.findRequiredViewAsType(source, R.id.iv_source, "field 'mIvSource'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mIvNew = Utils.findRequiredViewAsType(source, R.id.iv_new, "field 'mIvNew'", ImageView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    target.mTvEnter = Utils.findRequiredViewAsType(source, R.id.tv_enter, "field 'mTvEnter'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvFirst = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'mTvFirst'", TextView.class);
    target.mTvDivider = Utils.findRequiredViewAsType(source, R.id.tv_divider, "field 'mTvDivider'", TextView.class);
    target.mTvDividerFooter = Utils.findRequiredViewAsType(source, R.id.tv_divider_footer, "field 'mTvDividerFooter'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // After the first unbind, target is null, so repeated calls return here without touching the
    // holder.
    if (target == null) {
      return;
    }
    // Every field is cleared and then target itself, so the holder no longer refers to any view
    // from this layout.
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
    this.target = null;
  }
}
