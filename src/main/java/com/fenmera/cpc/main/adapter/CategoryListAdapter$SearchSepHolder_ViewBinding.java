/*
 * Looks up the search separator row's single text view when the holder is built, and clears it,
 * together with the target, on unbind. A missing or mistyped view throws during construction.
 */
package com.fenmera.cpc.main.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.fenmera.cpc.R;

import butterknife.internal.Utils;

public class CategoryListAdapter$SearchSepHolder_ViewBinding<T extends CategoryListAdapter.SearchSepHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CategoryListAdapter$SearchSepHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvText = Utils.findRequiredViewAsType(source, R.id.text, "field 'mTvText'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) {
      return;
    }
    target.mTvText = null;
    this.target = null;
  }
}
