/*
 * Fills the eleven view fields of DealAdapter2.DealHolder from a deal row's layout;
 * DealHolder.bind then writes to these fields, and unbind nulls them again. No click listeners are
 * set here, because the row click is wired in DealHolder itself.
 */
package com.fenmera.cpc.main.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.huibotj.hui800cpsandroid.R;

import butterknife.internal.Utils;

public class DealAdapter2$DealHolder_ViewBinding<T extends DealAdapter2.DealHolder> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws when the id is missing under source or the view is not the requested type,
   * so the row layout must contain all eleven ids.
   */
  @UiThread
  public DealAdapter2$DealHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.priceTop = Utils.findRequiredViewAsType(source, R.id.price_top, "field 'priceTop'", LinearLayout.class);
    target.listPrice = Utils.findRequiredViewAsType(source, R.id.list_price, "field 'listPrice'", TextView.class);
    target.saleNormal = Utils.findRequiredViewAsType(source, R.id.sale_normal, "field 'saleNormal'", TextView.class);
    target.shopNum = Utils.findRequiredViewAsType(source, R.id.shop_num, "field 'shopNum'", TextView.class);
    target.imageTagIv = Utils.findRequiredViewAsType(source, R.id.image_tag_iv, "field 'imageTagIv'", ImageView.class);
    target.couponRightTv = Utils.findRequiredViewAsType(source, R.id.coupon_right_tv, "field 'couponRightTv'", TextView.class);
    target.leftTimeTv = Utils.findRequiredViewAsType(source, R.id.left_time_tv, "field 'leftTimeTv'", TextView.class);
    target.tagLL = Utils.findRequiredViewAsType(source, R.id.tag_ll, "field 'tagLL'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // target is used without a check and unbind ends by setting it to null, so call it once per
    // binding.
    T target = this.target;

    target.image = null;
    target.title = null;
    target.price = null;
    target.priceTop = null;
    target.listPrice = null;
    target.saleNormal = null;
    target.shopNum = null;
    target.imageTagIv = null;
    target.couponRightTv = null;
    target.leftTimeTv = null;
    target.tagLL = null;

    this.target = null;
  }
}
