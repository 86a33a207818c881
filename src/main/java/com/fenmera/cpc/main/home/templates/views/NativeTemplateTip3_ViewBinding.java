/*
 * Generated ButterKnife binding that looks up R.id.lable in the source view as a TextView and
 * stores it in lableTv. unbind clears it and the target, and a second call throws.
 */
package com.fenmera.cpc.main.home.templates.views;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.fenmera.cpc.R;

import butterknife.internal.Utils;

public class NativeTemplateTip3_ViewBinding<T extends NativeTemplateTip3> implements Unbinder {
  protected T target;

  @UiThread
  public NativeTemplateTip3_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is not a TextView.
    target.lableTv = Utils.findRequiredViewAsType(source, R.id.lable, "field 'lableTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.lableTv = null;
    this.target = null;
  }
}
