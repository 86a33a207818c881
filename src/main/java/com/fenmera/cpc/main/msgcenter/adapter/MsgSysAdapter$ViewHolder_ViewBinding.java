/*
 * Binds the time, title, message and fold-toggle views of a system-message row into a
 * MsgSysAdapter.ViewHolder and clears them in unbind.
 */
package com.fenmera.cpc.main.msgcenter.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.huibotj.hui800cpsandroid.R;

import butterknife.internal.Utils;

public class MsgSysAdapter$ViewHolder_ViewBinding<T extends MsgSysAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MsgSysAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each id is looked up in source, and the lookup throws, naming the quoted field, when the
    // view is absent or of another class, so item_msg_sys needs all four ids.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.tvFold = Utils.findRequiredViewAsType(source, R.id.tv_fold, "field 'tvFold'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Nulls the four view fields and then the target.
    target.tvTime = null;
    target.tvTitle = null;
    target.tvMessage = null;
    target.tvFold = null;
    this.target = null;
  }
}
