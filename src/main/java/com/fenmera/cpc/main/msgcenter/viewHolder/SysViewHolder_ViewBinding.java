/*
 * Final ButterKnife binding that fills a SysViewHolder's four TextViews, for time, title, message
 * and tv_fold, from the row view and nulls them in unbind. All four lookups are required and
 * typed, so a missing id or a view that is not a TextView throws during construction.
 */
package com.fenmera.cpc.main.msgcenter.viewHolder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.huibotj.hui800cpsandroid.R;

import butterknife.internal.Utils;

public final class SysViewHolder_ViewBinding implements Unbinder {
  private SysViewHolder target;

  @UiThread
  public SysViewHolder_ViewBinding(SysViewHolder target, View source) {
    this.target = target;

    // tv_time and tv_title come from the imported R class, while tv_message and tv_fold use
    // com.fenmera.cpc.R.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, com.fenmera.cpc.R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.tvFold = Utils.findRequiredViewAsType(source, com.fenmera.cpc.R.id.tv_fold, "field 'tvFold'", TextView.class);
  }

  @Override
  public void unbind() {
    SysViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once this.target is null, any further unbind call throws IllegalStateException.
    this.target = null;

    target.tvTime = null;
    target.tvTitle = null;
    target.tvMessage = null;
    target.tvFold = null;
  }
}
