/*
 * Binds the five views of a message-group row into a MsgGroupAdapter.ViewHolder and releases them
 * again in unbind.
 */
package com.fenmera.cpc.main.msgcenter.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.huibotj.hui800cpsandroid.R;

import butterknife.internal.Utils;

public class MsgGroupAdapter$ViewHolder_ViewBinding<T extends MsgGroupAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MsgGroupAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup searches source by id and throws an exception naming the quoted field if the
    // view is missing or of another type, so the row layout must contain all five ids.
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the holder's references to the row's views.
    target.imgIcon = null;
    target.tvTime = null;
    target.tvTitle = null;
    target.tvSubtitle = null;
    target.tvNum = null;

    this.target = null;
  }
}
