/*
 * Generated ButterKnife binding for OrderViewHolder, shaped like the earn binding but binding
 * img_small where that one binds img_big. Each of the four lookups is required and typed, so a
 * missing id or a mismatched view type throws during construction. unbind clears the target and
 * then the four fields.
 */
package com.fenmera.cpc.main.msgcenter.viewHolder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.huibotj.hui800cpsandroid.R;

import butterknife.internal.Utils;

public class OrderViewHolder_ViewBinding<T extends OrderViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public OrderViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // tv_time and tv_title resolve through the imported R class, while img_small and tv_message
    // use com.fenmera.cpc.R. The row layout must carry all four ids.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgSmall = Utils.findRequiredViewAsType(source, com.fenmera.cpc.R.id.img_small, "field 'imgSmall'", ImageView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, com.fenmera.cpc.R.id.tv_message, "field 'tvMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target first makes a second unbind throw, while the local copy still lets the
    // fields be nulled.
    this.target = null;

    target.tvTime = null;
    target.tvTitle = null;
    target.imgSmall = null;
    target.tvMessage = null;
  }
}
