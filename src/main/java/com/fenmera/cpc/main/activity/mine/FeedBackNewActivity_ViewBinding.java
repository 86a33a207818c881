/*
 * Binds the new-feedback activity's top bar and its two text inputs, and sends taps on the commit
 * button and the contact view to the activity's onClick(View). The two clickable views have no
 * fields in the activity; they are stored here only so that unbind can clear their listeners.
 * unbind empties the three activity fields, detaches both listeners and throws
 * IllegalStateException on a second call.
 */
package com.fenmera.cpc.main.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import com.huibotj.hui800cpsandroid.R;
import com.fenmera.cpc.view.TopBar;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class FeedBackNewActivity_ViewBinding<T extends FeedBackNewActivity> implements Unbinder {
  protected T target;

  private View commitView;

  private View contactView;

  @UiThread
  public FeedBackNewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // topBar takes its id from the huibotj R class, while the inputs and buttons below use
    // com.fenmera.cpc.R.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'mTopBar'", TopBar.class);
    target.mEtFeedback = Utils.findRequiredViewAsType(source, com.fenmera.cpc.R.id.et_feedback, "field 'mEtFeedback'", EditText.class);
    target.mEtContact = Utils.findRequiredViewAsType(source, com.fenmera.cpc.R.id.et_contact, "field 'mEtContact'", EditText.class);
    // Both buttons share one onClick, so the activity must branch on the view it is passed to tell
    // commit apart from contact.
    view = Utils.findRequiredView(source, com.fenmera.cpc.R.id.btn_commit, "method 'onClick'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.fenmera.cpc.R.id.contact, "method 'onClick'");
    contactView = view;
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
    target.mTopBar = null;
    target.mEtFeedback = null;
    target.mEtContact = null;
    commitView.setOnClickListener(null);
    commitView = null;
    contactView.setOnClickListener(null);
    contactView = null;
    this.target = null;
  }
}
