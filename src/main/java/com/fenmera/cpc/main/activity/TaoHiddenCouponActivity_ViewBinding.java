/*
 * Connects the hidden-coupon activity's views to the activity's fields and sends taps on six views
 * to the activity's onViewClicked(View). The constructor finds each view in the source view and
 * casts it where the field has a typed view. It keeps every clickable view in a private field so
 * that unbind can detach the listener later. unbind must run once after construction: it nulls the
 * activity's fields, clears the six listeners and drops the target, and a second call throws
 * IllegalStateException.
 */
package com.fenmera.cpc.main.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.huibotj.hui800cpsandroid.R;
import com.fenmera.cpc.h5.webview.CommonWebView;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class TaoHiddenCouponActivity_ViewBinding<T extends TaoHiddenCouponActivity> implements Unbinder {
  /**
   * The activity whose fields are filled in. It becomes null when unbind runs, and that null is
   * how a repeated unbind is detected.
   */
  protected T target;

  /**
   * This field and the five below hold click targets only so that unbind can remove their
   * listeners. The activity keeps its own references in its fields.
   */
  private View titleBackView;

  private View titleQuitView;

  private View bottomBarView;

  private View correctView;

  private View maskView;

  private View closeView;

  /**
   * Must run on the UI thread. If any required id is missing from source, Utils throws and the
   * bindings after it are never made.
   */
  @UiThread
  public TaoHiddenCouponActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Ids come from two resource classes, com.huibotj.hui800cpsandroid.R and
    // com.fenmera.cpc.R. Swapping the class changes which id is looked up.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.common_webview, "field 'mWebView'", CommonWebView.class);
    target.mPBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mPBar'", ProgressBar.class);
    // This view is both a field and a click target. It is found once, cast into mTitleBackImg and
    // also kept in titleBackView, so the same instance serves both.
    view = Utils.findRequiredView(source, com.fenmera.cpc.R.id.img_title_back, "field 'mTitleBackImg' and method 'onViewClicked'");
    target.mTitleBackImg = Utils.castView(view, com.fenmera.cpc.R.id.img_title_back, "field 'mTitleBackImg'", ImageView.class);
    titleBackView = view;
    // All six listeners call the same onViewClicked, so the activity has to tell the views apart
    // by the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.fenmera.cpc.R.id.img_title_quit, "field 'mTitleQuitImg' and method 'onViewClicked'");
    target.mTitleQuitImg = Utils.castView(view, com.fenmera.cpc.R.id.img_title_quit, "field 'mTitleQuitImg'", ImageView.class);
    titleQuitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, com.fenmera.cpc.R.id.bottom_layout, "field 'mBottomBar' and method 'onViewClicked'");
    target.mBottomBar = Utils.castView(view, com.fenmera.cpc.R.id.bottom_layout, "field 'mBottomBar'", LinearLayout.class);
    bottomBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mSubTitleTv = Utils.findRequiredViewAsType(source, com.fenmera.cpc.R.id.tv_sub_title, "field 'mSubTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, com.fenmera.cpc.R.id.tv_correct, "field 'mCorrectTv' and method 'onViewClicked'");
    target.mCorrectTv = Utils.castView(view, com.fenmera.cpc.R.id.tv_correct, "field 'mCorrectTv'", TextView.class);
    correctView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mToCouponTv = Utils.findRequiredViewAsType(source, com.fenmera.cpc.R.id.tv_to_coupon, "field 'mToCouponTv'", TextView.class);
    target.mToDetailTv = Utils.findRequiredViewAsType(source, com.fenmera.cpc.R.id.tv_to_detail, "field 'mToDetailTv'", TextView.class);
    // mMaskView is declared as a plain View, so no castView step is needed.
    view = Utils.findRequiredView(source, com.fenmera.cpc.R.id.view_mask, "field 'mMaskView' and method 'onViewClicked'");
    target.mMaskView = view;
    maskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mCouponWebView = Utils.findRequiredViewAsType(source, com.fenmera.cpc.R.id.coupon_webview, "field 'mCouponWebView'", CommonWebView.class);
    target.mCouponLayout = Utils.findRequiredViewAsType(source, com.fenmera.cpc.R.id.coupon_layout, "field 'mCouponLayout'", LinearLayout.class);
    // btn_close has no activity field. Only its click is bound, and closeView is the only
    // reference to it.
    view = Utils.findRequiredView(source, com.fenmera.cpc.R.id.btn_close, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mWebView = null;
    target.mPBar = null;
    target.mTitleBackImg = null;
    target.mTitleQuitImg = null;
    target.mTitleTv = null;
    target.mBottomBar = null;
    target.mSubTitleTv = null;
    target.mCorrectTv = null;
    target.mToCouponTv = null;
    target.mToDetailTv = null;
    target.mMaskView = null;
    target.mCouponWebView = null;
    target.mCouponLayout = null;
    // Each of the six stored views was set in the constructor, so none is null here on the first
    // unbind. A second unbind throws before reaching this loop.
    for (View view : new View[]{titleBackView, titleQuitView, bottomBarView, correctView, maskView, closeView}) {
      view.setOnClickListener(null);
    }
    // target is cleared last, so a repeated call stops at the null check instead of touching views
    // that were already released.
    this.target = null;
  }
}
