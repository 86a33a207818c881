package com.fenmera.cpc.main.adapter;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.fenmera.cpc.R;

import unnamed.ViewBinder;

/**
 * Fills all ten BrandHolder fields, including the inner RecyclerView that bindTopDeals sets up.
 * Each id and class must match the field's annotation and declared type, so renaming a field or id
 * in the holder needs the same change here.
 */
public class CategoryGridAdapter$BrandHolder_ViewBinding<T extends CategoryGridAdapter.BrandHolder>
  implements Unbinder
{
  protected T target;

  @UiThread
  public CategoryGridAdapter$BrandHolder_ViewBinding(T target, View view)
  {
    this.target = target;
    target.mIvLogo = ViewBinder.findViewAsType(view, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
    target.mIvSource = ViewBinder.findViewAsType(view, R.id.iv_source, "field 'mIvSource'", ImageView.class);
    target.mTvName = ViewBinder.findViewAsType(view, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mIvNew = ViewBinder.findViewAsType(view, R.id.iv_new, "field 'mIvNew'", ImageView.class);
    target.mTvDesc = ViewBinder.findViewAsType(view, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    target.mTvEnter = ViewBinder.findViewAsType(view, R.id.tv_enter, "field 'mTvEnter'", TextView.class);
    target.mRecyclerView = ViewBinder.findViewAsType(view, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvFirst = ViewBinder.findViewAsType(view, R.id.tv_first, "field 'mTvFirst'", TextView.class);
    target.mTvDivider = ViewBinder.findViewAsType(view, R.id.tv_divider, "field 'mTvDivider'", TextView.class);
    target.mTvDividerFooter = ViewBinder.findViewAsType(view, R.id.tv_divider_footer, "field 'mTvDividerFooter'", TextView.class);
  }
}
