/*
 * Fills the TopBar's bound view fields from an inflated layout and clears them again. The
 * constructor looks up each child by id and casts it to the field's type through ButterKnife's
 * Utils, which throws when a required view is missing or has another type. unbind sets every field
 * back to null and then drops the target, so the bar's views must not be used after it.
 */
package com.fenmera.cpc.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.fenmera.cpc.R;

import butterknife.internal.Utils;

public class TopBar_ViewBinding<T extends TopBar> implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  protected T target;

  @UiThread
  public TopBar_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup is required, so the inflated layout must contain each of these ids.
    target.mIbLeft = Utils.findRequiredViewAsType(source, R.id.ib_left, "field 'mIbLeft'",
        ImageButton.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, com.huibotj.hui800cpsandroid.R.id.tv_title, "field 'mTvTitle'",
        TextView.class);
    target.divier = Utils.findRequiredViewAsType(source, R.id.divier, "field 'divier'",
        ImageView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'",
        TextView.class);
    target.mTvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'mTvLeft'",
        TextView.class);
    target.mIvRedPoint = Utils.findRequiredViewAsType(source, R.id.iv_red_point, "field 'mIvRedPoint'",
        ImageView.class);
    target.mIbRight = Utils.findRequiredViewAsType(source, R.id.ib_right, "field 'mIbRight'",
        ImageButton.class);
    target.mIvRedPointLeft = Utils.findRequiredViewAsType(source, R.id.iv_red_point_left, "field 'mIvRedPointLeft'",
        ImageView.class);
    target.mTvSubtitleTop = Utils.findRequiredViewAsType(source, R.id.tv_subtitle1, "field 'mTvSubtitleTop'",
        TextView.class);
    target.mTvSubtitleBottom = Utils.findRequiredViewAsType(source, R.id.tv_subtitle2, "field 'mTvSubtitleBottom'",
        TextView.class);
    target.mLlBigTitle = Utils.findRequiredViewAsType(source, R.id.ll_big_title, "field 'mLlBigTitle'",
        LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIbLeft = null;
    target.mTvTitle = null;
    target.divier = null;
    target.mTvRight = null;
    target.mTvLeft = null;
    target.mIvRedPoint = null;
    target.mIbRight = null;
    target.mIvRedPointLeft = null;
    target.mTvSubtitleTop = null;
    target.mTvSubtitleBottom = null;
    target.mLlBigTitle = null;

    this.target = null;
  }
}
