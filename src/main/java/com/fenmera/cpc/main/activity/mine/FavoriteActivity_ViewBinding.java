/*
 * Binds FavoriteActivity's view fields to the views of an inflated layout and later releases them.
 * The constructor looks up each required view by id under source, casts it to the field's type and
 * stores it on the target. Four of those views, the three tab containers and the delete button,
 * also get a debounced listener that forwards clicks to target.onClick. Those four are kept in
 * private fields so unbind can detach their listeners after it clears the target's fields. unbind
 * can succeed once per binding; a second call throws.
 */
package com.fenmera.cpc.main.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.huibotj.hui800cpsandroid.R;
import com.fenmera.cpc.view.ControlScrollViewPager;
import com.fenmera.cpc.view.TopBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FavoriteActivity_ViewBinding<T extends FavoriteActivity> implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  protected T target;

  /**
   * Same view object as the target's mDelteBtn, held here so unbind can still reach it to remove
   * its listener after the target field is nulled.
   */
  private View viewDeleteBtn;

  private View viewTabLL0;

  private View viewTabLL1;

  private View viewTabLL2;

  /**
   * Every lookup throws if the id is missing under source or the view has another type, and the
   * quoted description names the field in the message. A layout lacking any of these ids therefore
   * fails here rather than leaving a null field behind.
   */
  @UiThread
  public FavoriteActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", TopBar.class);
    target.mTabLL = Utils.findRequiredViewAsType(source, R.id.tab_ll, "field 'mTabLL'", LinearLayout.class);
    // findRequiredView and castView are separate calls because the untyped view is needed twice:
    // once for the field and once to attach the click listener.
    view = Utils.findRequiredView(source, R.id.tab_ll0, "field 'mTabLL0' and method 'onClick'");
    target.mTabLL0 = Utils.castView(view, R.id.tab_ll0, "field 'mTabLL0'", LinearLayout.class);
    viewTabLL0 = view;
    // Debounced so rapid repeat taps are dropped. All three tabs and the delete button share
    // target.onClick, so that method must tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTabTv0 = Utils.findRequiredViewAsType(source, R.id.tab_tv0, "field 'mTabTv0'", TextView.class);
    // Tab lines are stored as plain View, so no cast is done.
    target.mTabLine0 = Utils.findRequiredView(source, R.id.tab_line0, "field 'mTabLine0'");
    view = Utils.findRequiredView(source, R.id.tab_ll1, "field 'mTabLL1' and method 'onClick'");
    target.mTabLL1 = Utils.castView(view, R.id.tab_ll1, "field 'mTabLL1'", LinearLayout.class);
    viewTabLL1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTabTv1 = Utils.findRequiredViewAsType(source, R.id.tab_tv1, "field 'mTabTv1'", TextView.class);
    target.mTabLine1 = Utils.findRequiredView(source, R.id.tab_line1, "field 'mTabLine1'");
    view = Utils.findRequiredView(source, R.id.tab_ll2, "field 'mTabLL2' and method 'onClick'");
    target.mTabLL2 = Utils.castView(view, R.id.tab_ll2, "field 'mTabLL2'", LinearLayout.class);
    viewTabLL2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTabTv2 = Utils.findRequiredViewAsType(source, R.id.tab_tv2, "field 'mTabTv2'", TextView.class);
    target.mTabLine2 = Utils.findRequiredView(source, R.id.tab_line2, "field 'mTabLine2'");
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ControlScrollViewPager.class);
    target.mChooseBottomRL = Utils.findRequiredViewAsType(source, R.id.choose_bottom_rl, "field 'mChooseBottomRL'", RelativeLayout.class);
    target.mChooseNumberTv = Utils.findRequiredViewAsType(source, R.id.choose_number_tv, "field 'mChooseNumberTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.delete_btn, "field 'mDelteBtn' and method 'onClick'");
    target.mDelteBtn = Utils.castView(view, R.id.delete_btn, "field 'mDelteBtn'", Button.class);
    viewDeleteBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mChooseTipLL = Utils.findRequiredViewAsType(source, R.id.choose_tip_ll, "field 'mChooseTipLL'", LinearLayout.class);
    target.mLoaddingView = Utils.findRequiredViewAsType(source, R.id.loading_view_large, "field 'mLoaddingView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call fails here because the last step of the first call nulls this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopBar = null;
    target.mTabLL = null;
    target.mTabLL0 = null;
    target.mTabTv0 = null;
    target.mTabLine0 = null;
    target.mTabLL1 = null;
    target.mTabTv1 = null;
    target.mTabLine1 = null;
    target.mTabLL2 = null;
    target.mTabTv2 = null;
    target.mTabLine2 = null;
    target.mViewPager = null;
    target.mChooseBottomRL = null;
    target.mChooseNumberTv = null;
    target.mDelteBtn = null;
    target.mChooseTipLL = null;
    target.mLoaddingView = null;

    // The listener fields are read without checks, so they rely on the constructor having run to
    // the end.
    viewTabLL0.setOnClickListener(null);
    viewTabLL0 = null;
    viewTabLL1.setOnClickListener(null);
    viewTabLL1 = null;
    viewTabLL2.setOnClickListener(null);
    viewTabLL2 = null;
    viewDeleteBtn.setOnClickListener(null);
    viewDeleteBtn = null;

    // Cleared last, so any later call to unbind hits the check above.
    this.target = null;
  }
}
