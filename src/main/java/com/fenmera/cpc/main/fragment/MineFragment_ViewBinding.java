/*
 * Binds the personal page's views to a MineFragment or a subclass of it. The constructor fills the
 * fragment's avatar, user name and login prompt fields. It then attaches a debouncing listener to
 * eight tappable views, each forwarding to target.onClick, where the view id selects the action.
 * unbind reverses this: it clears the three fields, removes every listener, drops the view
 * references and finally nulls target, so a second call throws IllegalStateException instead of
 * touching cleared views.
 */
package com.fenmera.cpc.main.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.fenmera.cpc.R;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  protected T target;

  private View myOrderView;

  private View feedbackView;

  private View shoppingCartView;

  private View settingView;

  private View userInfoLayout;

  private View favoriteView;

  private View aboutView;

  private View shareView;

  @UiThread
  public MineFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view is not the stated class. A
    // layout change that swaps a view's type therefore fails here, during binding.
    target.civAvatar = Utils.findRequiredViewAsType(source, R.id.civ_avatar, "field 'civAvatar'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.mTvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'mTvLogin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvMyOrder, "method 'onClick'");
    myOrderView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched
    // and clicks are re-enabled on a later main-thread pass. A rapid double tap therefore reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShoppingcart, "method 'onClick'");
    shoppingCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFeedback, "method 'onClick'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_setting, "method 'onClick'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_layout, "method 'onClick'");
    userInfoLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFavorite, "method 'onClick'");
    favoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAbout, "method 'onClick'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShare, "method 'onClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A non-null target marks a live binding. After one unbind it is null, so a repeat call stops
    // here with a clear message.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's fields means any access to them after unbinding fails at once, rather
    // than reaching a detached view.
    target.civAvatar = null;
    target.tvUserName = null;
    target.mTvLogin = null;
    myOrderView.setOnClickListener(null);
    myOrderView = null;
    shoppingCartView.setOnClickListener(null);
    shoppingCartView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    userInfoLayout.setOnClickListener(null);
    userInfoLayout = null;
    favoriteView.setOnClickListener(null);
    favoriteView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    shareView.setOnClickListener(null);
    shareView = null;

    // Cleared last, after every listener has been removed, so the guard above only trips for a
    // binding that was fully released.
    this.target = null;
  }
}
