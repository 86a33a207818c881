/*
 * Binds the nine view fields of a favourite-deal row holder to views found by id in the row
 * layout, and clears them again on unbind. The constructor looks up each id with ButterKnife's
 * required-view helper. That helper fails with the quoted field description if the layout lacks
 * the id. Unbind nulls every field and the stored target, so a second unbind throws.
 */
package com.fenmera.cpc.main.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.huibotj.hui800cpsandroid.R;

import butterknife.internal.Utils;

public class FavoriteDealAdapter$DealViewHolder_ViewBinding<T extends FavoriteDealAdapter.DealViewHolder> implements Unbinder {
  /**
   * Holds the row holder between the constructor and unbind. A null value means the bindings are
   * already cleared.
   */
  protected T target;

  @UiThread
  public FavoriteDealAdapter$DealViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.image = Utils.findRequiredView(source, R.id.image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredView(source, R.id.title, "field 'title'", TextView.class);
    target.price = Utils.findRequiredView(source, R.id.price, "field 'price'", TextView.class);
    target.listPrice = Utils.findRequiredView(source, R.id.list_price, "field 'listPrice'", TextView.class);
    target.priceLayout = Utils.findRequiredView(source, R.id.price_layout, "field 'priceLayout'", LinearLayout.class);
    target.shopNum = Utils.findRequiredView(source, R.id.shop_num, "field 'shopNum'", TextView.class);
    target.couponTipTv = Utils.findRequiredView(source, R.id.coupon_tip_tv, "field 'couponTipTv'", TextView.class);
    target.saleInfoTv = Utils.findRequiredView(source, R.id.sale_info, "field 'saleInfoTv'", TextView.class);
    target.chooseIv = Utils.findRequiredView(source, R.id.choose_iv, "field 'chooseIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Makes unbind single-use. After the first call target is null, so any repeat call throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.image = null;
    target.title = null;
    target.price = null;
    target.listPrice = null;
    target.priceLayout = null;
    target.shopNum = null;
    target.couponTipTv = null;
    target.saleInfoTv = null;
    target.chooseIv = null;

    this.target = null;
  }
}
