/*
 * Generated ButterKnife binding that fills the four public views of an EarnViewHolder from its row
 * view and clears them again in unbind. Every lookup is required and typed, so a missing id or a
 * wrong view type makes the constructor throw.
 */
package com.fenmera.cpc.main.msgcenter.viewHolder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.huibotj.hui800cpsandroid.R;

import butterknife.internal.Utils;

public class EarnViewHolder_ViewBinding<T extends EarnViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public EarnViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // tv_time and tv_title resolve through the imported R class, while img_big and tv_message use
    // com.fenmera.cpc.R. The row layout must carry all four ids.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgBig = Utils.findRequiredViewAsType(source, com.fenmera.cpc.R.id.img_big, "field 'imgBig'", ImageView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, com.fenmera.cpc.R.id.tv_message, "field 'tvMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, which are nulled through the local copy,
    // so a later unbind sees null and throws IllegalStateException.
    this.target = null;

    target.tvTime = null;
    target.tvTitle = null;
    target.imgBig = null;
    target.tvMessage = null;
  }
}
