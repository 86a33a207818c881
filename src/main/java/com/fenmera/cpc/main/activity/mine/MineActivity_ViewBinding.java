/*
 * Binds MineActivity's header views and wires the screen's menu entries to its click handler. The
 * constructor stores five views on the target's fields. It then finds seven more views that are
 * never stored on the target; each only gets a debounced listener forwarding to target.onClick,
 * and is kept here so unbind can remove that listener. unbind nulls the five target fields,
 * detaches and drops the seven listeners, then drops the target.
 */
package com.fenmera.cpc.main.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.huibotj.hui800cpsandroid.R;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MineActivity_ViewBinding<T extends MineActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these seven fields is the only reference the binding keeps to its view. Without them,
   * unbind could not reach the views to clear their listeners.
   */
  private View viewMyOrder;

  private View viewShoppingcart;

  private View viewFeedback;

  private View viewSettings;

  private View viewLeft;

  private View viewUserInfo;

  private View viewFavorite;

  /**
   * Any id missing under source, or a view of the wrong type, throws during lookup; the quoted
   * description names the field or method in the message.
   */
  @UiThread
  public MineActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.civAvatar = Utils.findRequiredViewAsType(source, R.id.civ_avatar, "field 'civAvatar'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.mTvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'mTvLogin'", TextView.class);
    target.statusBarView = Utils.findRequiredViewAsType(source, R.id.status_bar_view, "field 'statusBarView'", FrameLayout.class);
    target.nicknameTipTv = Utils.findRequiredViewAsType(source, R.id.nickname_tip_tv, "field 'nicknameTipTv'", TextView.class);
    // The description "method 'onClick'" marks a view that is looked up only to attach the
    // listener, with no matching field on the target.
    view = Utils.findRequiredView(source, R.id.tvMyOrder, "method 'onClick'");
    viewMyOrder = view;
    // All seven listeners call the same target.onClick, so the activity must branch on the clicked
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShoppingcart, "method 'onClick'");
    viewShoppingcart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFeedback, "method 'onClick'");
    viewFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSettings, "method 'onClick'");
    viewSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_left, "method 'onClick'");
    viewLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_layout, "method 'onClick'");
    viewUserInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFavorite, "method 'onClick'");
    viewFavorite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Expects a live binding: target is used straight away and the last step sets it to null, so
   * call this once per binding.
   */
  @Override
  public void unbind() {
    T target = this.target;
    target.civAvatar = null;
    target.tvUserName = null;
    target.mTvLogin = null;
    target.statusBarView = null;
    target.nicknameTipTv = null;

    // Listeners are removed from the views themselves, because each anonymous listener captures
    // target and the views may outlive this binding.
    viewMyOrder.setOnClickListener(null);
    viewMyOrder = null;
    viewShoppingcart.setOnClickListener(null);
    viewShoppingcart = null;
    viewFeedback.setOnClickListener(null);
    viewFeedback = null;
    viewSettings.setOnClickListener(null);
    viewSettings = null;
    viewLeft.setOnClickListener(null);
    viewLeft = null;
    viewUserInfo.setOnClickListener(null);
    viewUserInfo = null;
    viewFavorite.setOnClickListener(null);
    viewFavorite = null;

    this.target = null;
  }
}
