/*
 * Binds the label of a SearchSepHolder from the view with id text on the UI thread; unbind
 * releases it and the target, and throws if the bindings were already cleared.
 */
package com.fenmera.cpc.main.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.fenmera.cpc.R;

import butterknife.internal.Utils;

public class CategoryGridAdapter$SearchSepHolder_ViewBinding<T extends CategoryGridAdapter.SearchSepHolder>
  implements Unbinder
{
  protected T target;

  @UiThread
  public CategoryGridAdapter$SearchSepHolder_ViewBinding(T target, View view)
  {
    this.target = target;
    target.mTvText = Utils.findRequiredViewAsType(view, R.id.text, "field 'mTvText'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mTvText = null;
    this.target = null;
  }
}
