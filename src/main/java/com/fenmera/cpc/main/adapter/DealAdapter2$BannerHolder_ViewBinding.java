/*
 * Fills the four view fields of DealAdapter2.BannerHolder from a banner row's layout and nulls
 * them again on unbind; no listeners are attached.
 */
package com.fenmera.cpc.main.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.huibotj.hui800cpsandroid.R;

import butterknife.internal.Utils;

public class DealAdapter2$BannerHolder_ViewBinding<T extends DealAdapter2.BannerHolder> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws if the id is absent under source or the view has another type.
   */
  @UiThread
  public DealAdapter2$BannerHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.bannerInfo = Utils.findRequiredViewAsType(source, R.id.banner_info, "field 'bannerInfo'", TextView.class);
    target.saleNormal = Utils.findRequiredViewAsType(source, R.id.sale_normal, "field 'saleNormal'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated call returns quietly instead of failing, because the first call nulls target.
    if (target == null) return;

    target.image = null;
    target.title = null;
    target.bannerInfo = null;
    target.saleNormal = null;

    this.target = null;
  }
}
