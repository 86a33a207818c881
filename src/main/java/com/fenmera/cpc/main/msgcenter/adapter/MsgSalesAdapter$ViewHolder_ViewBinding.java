/*
 * Fills the five view fields of a MsgSalesAdapter.ViewHolder from a sale-message row and clears
 * them in unbind.
 */
package com.fenmera.cpc.main.msgcenter.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.huibotj.hui800cpsandroid.R;

import butterknife.internal.Utils;

public class MsgSalesAdapter$ViewHolder_ViewBinding<T extends MsgSalesAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MsgSalesAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Lookups go by id inside source and throw, with the quoted field name in the message, if a
    // view is missing or has the wrong class.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgBig = Utils.findRequiredViewAsType(source, R.id.img_big, "field 'imgBig'", ImageView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.tvToDetail = Utils.findRequiredViewAsType(source, R.id.tv_to_detail, "field 'tvToDetail'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    // Nulling the fields releases the holder's hold on the row views, and target is dropped last.
    target.tvTime = null;
    target.tvTitle = null;
    target.imgBig = null;
    target.tvMessage = null;
    target.tvToDetail = null;

    this.target = null;
  }
}
