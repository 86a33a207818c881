/*
 * Binds the settings screen's ten view fields (nine TextViews and one TopBar) and routes taps on
 * six views to the activity's single onClick(View). Two of those six, tvUpload and tv_logout, are
 * also activity fields. The other four (agreement, update, the clear-cache row and the logo) exist
 * here only as click targets. Each clickable view is kept in a private field so that unbind can
 * detach its listener and drop the reference. unbind must follow construction exactly once,
 * because a second call finds target null and throws.
 */
package com.fenmera.cpc.main.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.fenmera.cpc.R;
import com.fenmera.cpc.view.TopBar;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  /**
   * This field and the five below are click targets held for unbind. Each is assigned once in the
   * constructor and set back to null in unbind.
   */
  private View uploadView;

  private View logoutView;

  private View agreementView;

  private View updateView;

  private View clearCacheView;

  private View logoView;

  /**
   * Every id looked up here must exist in source. Otherwise the lookup throws and none of the
   * later bindings are made.
   */
  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // R is imported as com.fenmera.cpc.R. Only topBar uses the fully named
    // com.huibotj.hui800cpsandroid.R, so its id comes from the other resource class.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    target.tvOfficialWeb = Utils.findRequiredViewAsType(source, R.id.tvOfficialWeb, "field 'tvOfficialWeb'", TextView.class);
    target.tvOfficialWeixin = Utils.findRequiredViewAsType(source, R.id.tvOfficialWeixin, "field 'tvOfficialWeixin'", TextView.class);
    target.tvOfficialQQ = Utils.findRequiredViewAsType(source, R.id.tvOfficialQQ, "field 'tvOfficialQQ'", TextView.class);
    target.tvWeibo = Utils.findRequiredViewAsType(source, R.id.tvWeibo, "field 'tvWeibo'", TextView.class);
    target.tvTieba = Utils.findRequiredViewAsType(source, R.id.tvTieba, "field 'tvTieba'", TextView.class);
    target.topBar = Utils.findRequiredViewAsType(source, com.huibotj.hui800cpsandroid.R.id.topBar, "field 'topBar'", TopBar.class);
    // tvUpload is both a field and a click target. The view is found once, cast into the field and
    // also kept in uploadView; tv_logout below follows the same pattern.
    view = Utils.findRequiredView(source, R.id.tvUpload, "field 'tvUpload' and method 'onClick'");
    target.tvUpload = Utils.castView(view, R.id.tvUpload, "field 'tvUpload'", TextView.class);
    uploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'onClick'");
    target.tvLogout = Utils.castView(view, R.id.tv_logout, "field 'tvLogout'", TextView.class);
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tvShowCache is bound for display only and gets no listener.
    target.tvShowCache = Utils.findRequiredViewAsType(source, R.id.tv_show_cache, "field 'tvShowCache'", TextView.class);
    // From here on only listeners are bound, since these four views have no field in the activity.
    view = Utils.findRequiredView(source, R.id.tvAgreement, "method 'onClick'");
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvUpdate, "method 'onClick'");
    updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clear_cache, "method 'onClick'");
    clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_logo, "method 'onClick'");
    logoView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvVersion = null;
    target.tvOfficialWeb = null;
    target.tvOfficialWeixin = null;
    target.tvOfficialQQ = null;
    target.tvWeibo = null;
    target.tvTieba = null;
    target.topBar = null;
    target.tvUpload = null;
    target.tvLogout = null;
    target.tvShowCache = null;
    // Each listener is removed before its reference is dropped, so the views no longer call into
    // the released activity.
    uploadView.setOnClickListener(null);
    uploadView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    updateView.setOnClickListener(null);
    updateView = null;
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    logoView.setOnClickListener(null);
    logoView = null;
    this.target = null;
  }
}
