/*
 * Looks up the eight views of a sale-reminder row and stores them in a
 * MsgRemindAdapter.ViewHolder, then clears them again in unbind.
 */
package com.fenmera.cpc.main.msgcenter.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.huibotj.hui800cpsandroid.R;

import butterknife.internal.Utils;

public class MsgRemindAdapter$ViewHolder_ViewBinding<T extends MsgRemindAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MsgRemindAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup is by id within source and throws, naming the quoted field, when the view is
    // absent or not of the expected class, so item_msg_remind must provide all eight ids.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    target.tvPriceRed = Utils.findRequiredViewAsType(source, R.id.tv_price_red, "field 'tvPriceRed'", TextView.class);
    target.tvPriceGrey = Utils.findRequiredViewAsType(source, R.id.tv_price_grey, "field 'tvPriceGrey'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice ends here with an exception, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing each field means the holder no longer refers to the row's views once it is unbound.
    target.tvTime = null;
    target.tvTitle = null;
    target.imgIcon = null;
    target.tvNum = null;
    target.tvSubject = null;
    target.tvPriceRed = null;
    target.tvPriceGrey = null;
    target.tvMessage = null;

    this.target = null;
  }
}
