/*
 * Binds the five views of the subject row into the holder and releases them on unbind: the
 * picture, the title container, the title, the slogan and the tag image. Every lookup is required,
 * so construction fails if the layout lacks any of these ids or types.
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

public class CategoryListAdapter$SubjectHolder_ViewBinding<T extends CategoryListAdapter.SubjectHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CategoryListAdapter$SubjectHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, android.support.v4.R.id.title, "field 'title'", TextView.class);
    // The resource id is spelled differently from the field name. The id must match the layout,
    // and the field name must match the holder.
    target.tvSlogan = Utils.findRequiredViewAsType(source, R.id.tv_slogon, "field 'tvSlogan'", TextView.class);
    target.imageTagIv = Utils.findRequiredViewAsType(source, R.id.image_tag_iv, "field 'imageTagIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) {
      return;
    }
    target.image = null;
    target.titleLayout = null;
    target.title = null;
    target.tvSlogan = null;
    target.imageTagIv = null;
    this.target = null;
  }
}
