/*
 * Binds CorrectDealDetailActivity's image, name, list and two text inputs from source, and wires
 * the submit button to the activity's onClick, which takes no argument. No activity field receives
 * the button; this binder keeps it only so unbind can remove the listener.
 */
package com.fenmera.cpc.main.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.fenmera.cpc.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CorrectDealDetailActivity_ViewBinding<T extends CorrectDealDetailActivity> implements Unbinder {
  protected T target;

  private View viewSubmit;

  @UiThread
  public CorrectDealDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mIvPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIvPic'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mEtReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'mEtReason'", EditText.class);
    target.mEtContact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'mEtContact'", EditText.class);
    // The description names only the method because no field receives this view. A missing
    // btn_submit still throws IllegalStateException.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is dropped, since onClick takes no argument.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mIvPic = null;
    target.mTvName = null;
    target.mRecyclerView = null;
    target.mEtReason = null;
    target.mEtContact = null;
    // Only the submit view carries a listener, so it is the only one detached.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    this.target = null;
  }
}
