/*
 * ButterKnife view binding for DealTaoBaoWebActivity. The constructor looks up fourteen views in
 * source and stores each on the activity. Seven of them also get a debouncing click listener that
 * passes the clicked view to target.onClick, and those seven are kept in private fields. unbind
 * nulls the activity fields, then detaches the listeners through the kept views, then drops
 * target, so it can run only once per binding.
 */
package com.fenmera.cpc.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.huibotj.hui800cpsandroid.R;
import com.fenmera.cpc.h5.webview.CommonWebView;
import com.fenmera.cpc.view.ErrorView;
import com.fenmera.cpc.view.PulldownLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DealTaoBaoWebActivity_ViewBinding<T extends DealTaoBaoWebActivity> implements Unbinder {
  /**
   * The activity being bound; it is null after unbind, which is how a repeat call is detected.
   */
  protected T target;

  /**
   * The view fields here exist only so unbind can remove the click listeners, because the matching
   * activity fields are nulled first.
   */
  private View backImgView;

  private View titleQuitView;

  private View shareView;

  private View bottomLayoutView;

  private View correctImgView;

  private View errorView;

  private View favoriteImgView;

  /**
   * Must run on the UI thread. Each required lookup throws if source lacks the id or the view has
   * the wrong type, and the message names the field.
   */
  @UiThread
  public DealTaoBaoWebActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is fetched once as a plain View, cast for the
    // field, and the same View gets the listener.
    view = Utils.findRequiredView(source, R.id.title_back_img, "field 'titleBackImg' and method 'onClick'");
    target.titleBackImg = Utils.castView(view, R.id.title_back_img, "field 'titleBackImg'", ImageView.class);
    backImgView = view;
    // target is final so the anonymous listener can capture it, and that capture lets the view
    // reach the activity until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // All seven listeners call the same onClick, so the activity has to tell the sources apart
        // from the view it is given.
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_quit_img, "field 'mTitleQuitImg' and method 'onClick'");
    target.mTitleQuitImg = Utils.castView(view, R.id.title_quit_img, "field 'mTitleQuitImg'", ImageView.class);
    titleQuitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // Display-only views get a direct typed lookup and no listener.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.titleSubTv = Utils.findRequiredViewAsType(source, R.id.title_sub_tv, "field 'titleSubTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_share_img, "field 'mTitleShareImg' and method 'onClick'");
    target.mTitleShareImg = Utils.castView(view, R.id.title_share_img, "field 'mTitleShareImg'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.tuangou_webview, "field 'mWebView'", CommonWebView.class);
    target.mPBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mPBar'", ProgressBar.class);
    target.mPulldownLayout = Utils.findRequiredViewAsType(source, R.id.pull_down_layout, "field 'mPulldownLayout'", PulldownLayout.class);
    target.mBottomTitleTv = Utils.findRequiredViewAsType(source, R.id.bottom_title_tv, "field 'mBottomTitleTv'", TextView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view_large, "field 'mLoadingView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bottom_layout, "field 'mBottomLayout' and method 'onClick'");
    target.mBottomLayout = Utils.castView(view, R.id.bottom_layout, "field 'mBottomLayout'", LinearLayout.class);
    bottomLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_correct_img, "field 'mTitleCorrectImg' and method 'onClick'");
    target.mTitleCorrectImg = Utils.castView(view, R.id.title_correct_img, "field 'mTitleCorrectImg'", ImageView.class);
    correctImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The error view is a click target as well as a field, so a tap on it reaches the same onClick
    // as the title buttons.
    view = Utils.findRequiredView(source, R.id.error_view, "field 'mErrorView' and method 'onClick'");
    target.mErrorView = Utils.castView(view, R.id.error_view, "field 'mErrorView'", ErrorView.class);
    errorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_favorite_img, "field 'mTitleFavoriteImg' and method 'onClick'");
    target.mTitleFavoriteImg = Utils.castView(view, R.id.title_favorite_img, "field 'mTitleFavoriteImg'", ImageView.class);
    favoriteImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a repeat call, since the first call nulls this.target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBackImg = null;
    target.mTitleQuitImg = null;
    target.mTitleTv = null;
    target.titleSubTv = null;
    target.mTitleShareImg = null;
    target.mWebView = null;
    target.mPBar = null;
    target.mPulldownLayout = null;
    target.mBottomTitleTv = null;
    target.mLoadingView = null;
    target.mBottomLayout = null;
    target.mTitleCorrectImg = null;
    target.mErrorView = null;
    target.mTitleFavoriteImg = null;

    // Removing each listener breaks the path from the view back to the activity through the
    // captured target.
    backImgView.setOnClickListener(null);
    backImgView = null;
    titleQuitView.setOnClickListener(null);
    titleQuitView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    bottomLayoutView.setOnClickListener(null);
    bottomLayoutView = null;
    correctImgView.setOnClickListener(null);
    correctImgView = null;
    errorView.setOnClickListener(null);
    errorView = null;
    favoriteImgView.setOnClickListener(null);
    favoriteImgView = null;

    // Clearing target last marks the binding as spent for the check at the top.
    this.target = null;
  }
}
