/*
 * Wires the sixteen views of the deal row into the holder's fields when the holder is constructed,
 * and clears them on unbind. The ids come from three resource classes, the app's own and two
 * others, and match the ids named in the holder's field annotations. A lookup that finds nothing,
 * or finds the wrong widget type, throws at once and names the field in quotes.
 */
package com.fenmera.cpc.main.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.fenmera.cpc.R;

import butterknife.internal.Utils;

public class CategoryListAdapter$DealHolder_ViewBinding<T extends CategoryListAdapter.DealHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CategoryListAdapter$DealHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    // The title id is read from the support library's resource class, so the layout must use that
    // same id value.
    target.title = Utils.findRequiredViewAsType(source, android.support.v4.R.id.title, "field 'title'", TextView.class);
    target.imgSource = Utils.findRequiredViewAsType(source, R.id.img_source, "field 'imgSource'", ImageView.class);
    target.price = Utils.findRequiredViewAsType(source, com.huibotj.hui800cpsandroid.R.id.price, "field 'price'", TextView.class);
    target.listPrice = Utils.findRequiredViewAsType(source, R.id.list_price, "field 'listPrice'", TextView.class);
    target.tvSomeText = Utils.findRequiredViewAsType(source, R.id.some_text, "field 'tvSomeText'", TextView.class);
    target.imageTagIv = Utils.findRequiredViewAsType(source, R.id.image_tag_iv, "field 'imageTagIv'", ImageView.class);
    target.mTvSaleCount = Utils.findRequiredViewAsType(source, R.id.tv_sale_count, "field 'mTvSaleCount'", TextView.class);
    target.mTvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'mTvBuy'", TextView.class);
    target.mTvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'mTvShare'", TextView.class);
    target.mTvEarn = Utils.findRequiredViewAsType(source, R.id.tv_earn, "field 'mTvEarn'", TextView.class);
    target.mTvRemind = Utils.findRequiredViewAsType(source, com.huibotj.hui800cpsandroid.R.id.tv_remind, "field 'mTvRemind'", TextView.class);
    // The label container is looked up as a LinearLayout. The row code casts its children's layout
    // params to LinearLayout params, so the two types must stay in step.
    target.mLabelLayout = Utils.findRequiredViewAsType(source, R.id.label_layout, "field 'mLabelLayout'", LinearLayout.class);
    target.mTvNone = Utils.findRequiredViewAsType(source, R.id.tv_None, "field 'mTvNone'", TextView.class);
    target.mTvSimilar = Utils.findRequiredViewAsType(source, R.id.tv_Similar, "field 'mTvSimilar'", TextView.class);
    target.mListDealSellOut = Utils.findRequiredViewAsType(source, R.id.listDealSellOut, "field 'mListDealSellOut'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so this returns without doing any work.
    if (target == null) {
      return;
    }
    // Fields are nulled in the same order they were bound, then target, so the holder keeps no
    // reference to any view.
    target.image = null;
    target.title = null;
    target.imgSource = null;
    target.price = null;
    target.listPrice = null;
    target.tvSomeText = null;
    target.imageTagIv = null;
    target.mTvSaleCount = null;
    target.mTvBuy = null;
    target.mTvShare = null;
    target.mTvEarn = null;
    target.mTvRemind = null;
    target.mLabelLayout = null;
    target.mTvNone = null;
    target.mTvSimilar = null;
    target.mListDealSellOut = null;
    this.target = null;
  }
}
