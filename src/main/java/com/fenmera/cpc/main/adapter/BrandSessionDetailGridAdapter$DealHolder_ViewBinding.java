/*
 * Fills the eight view fields of a DealHolder from its item view, using ids from
 * com.fenmera.cpc.R, and clears them again in unbind. No listeners are bound here, so unbind only
 * nulls the fields and the target. A second unbind throws IllegalStateException.
 */
package com.fenmera.cpc.main.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.fenmera.cpc.R;

import butterknife.internal.Utils;

public class BrandSessionDetailGridAdapter$DealHolder_ViewBinding<T extends BrandSessionDetailGridAdapter.DealHolder> implements Unbinder {
  protected T target;

  /**
   * If any of the eight ids is missing from the holder's layout, construction throws and the
   * remaining fields stay unset.
   */
  @UiThread
  public BrandSessionDetailGridAdapter$DealHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.imageIv = Utils.findRequiredViewAsType(source, R.id.image_iv, "field 'imageIv'", ImageView.class);
    target.tagLeftIv = Utils.findRequiredViewAsType(source, R.id.tag_left_iv, "field 'tagLeftIv'", ImageView.class);
    // The tagBottomTv field is bound to the id tv_activity_name, not to an id that matches the
    // field name.
    target.tagBottomTv = Utils.findRequiredViewAsType(source, R.id.tv_activity_name, "field 'tagBottomTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.originPriceTv = Utils.findRequiredViewAsType(source, R.id.origin_price_tv, "field 'originPriceTv'", TextView.class);
    target.tagRightIv = Utils.findRequiredViewAsType(source, R.id.tag_right_iv, "field 'tagRightIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.imgSource = Utils.findRequiredViewAsType(source, R.id.img_source, "field 'imgSource'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.imageIv = null;
    target.tagLeftIv = null;
    target.tagBottomTv = null;
    target.priceTv = null;
    target.originPriceTv = null;
    target.tagRightIv = null;
    target.titleTv = null;
    target.imgSource = null;
    // Clearing target is what makes the null check above reject a repeated unbind.
    this.target = null;
  }
}
