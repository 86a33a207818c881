package com.fenmera.cpc.main.msgcenter.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.huibotj.hui800cpsandroid.R;

import unnamed.ViewUtils;

/**
 * Assigns each holder field the view with the matching id in item_msg_sys. The quoted name labels
 * the field being looked up.
 */
public class MsgSysAdapter$ViewHolder_ViewBinding<T extends MsgSysAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MsgSysAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTime = ViewUtils.findViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTitle = ViewUtils.findViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMessage = ViewUtils.findViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.tvFold = ViewUtils.findViewAsType(source, R.id.tv_fold, "field 'tvFold'", TextView.class);
  }
}
