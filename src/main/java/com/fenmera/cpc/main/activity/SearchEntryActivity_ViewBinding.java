/*
 * Binds SearchEntryActivity's search box, tag lists, history views and four clickable controls
 * from source. The back, delete-text, search and delete-history controls all forward to the
 * activity's onClick(View). Each of those four views is also kept here, so unbind can detach its
 * listener after it nulls the ten activity fields.
 */
package com.fenmera.cpc.main.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;

import co.lujun.androidtagview.TagContainerLayout;

import com.fenmera.cpc.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SearchEntryActivity_ViewBinding<T extends SearchEntryActivity> implements Unbinder {
  protected T target;

  private View viewBackIb;

  private View viewDeleteText;

  private View viewSearch;

  private View viewDeleteHistory;

  @UiThread
  public SearchEntryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Bindings run in this order and stop at the first missing or mistyped id with
    // IllegalStateException.
    view = Utils.findRequiredView(source, R.id.back_ib, "field 'mBackIb' and method 'onClick'");
    target.mBackIb = Utils.castView(view, R.id.back_ib, "field 'mBackIb'", ImageButton.class);
    viewBackIb = view;
    // Butter Knife keeps one debounce flag for all these listeners, so a tap on one control also
    // blocks a tap on another until the re-enable runnable runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // mContentEt gets no listener; only the four image and text controls do.
    target.mContentEt = Utils.findRequiredViewAsType(source, R.id.content_et, "field 'mContentEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.delete_text_iv, "field 'mDeleteTextIv' and method 'onClick'");
    target.mDeleteTextIv = Utils.castView(view, R.id.delete_text_iv, "field 'mDeleteTextIv'", ImageView.class);
    viewDeleteText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The search control is a TextView rather than a button, but its clicks reach onClick the same
    // way.
    view = Utils.findRequiredView(source, R.id.search_tv, "field 'mSearchTv' and method 'onClick'");
    target.mSearchTv = Utils.castView(view, R.id.search_tv, "field 'mSearchTv'", TextView.class);
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mContentLeftSv = Utils.findRequiredViewAsType(source, R.id.content_left_sv, "field 'mContentLeftSv'", ScrollView.class);
    // Both tag areas are TagContainerLayout views from the androidtagview library.
    target.mAllSearchTag = Utils.findRequiredViewAsType(source, R.id.all_search_tag, "field 'mAllSearchTag'", TagContainerLayout.class);
    target.mHistoryTag = Utils.findRequiredViewAsType(source, R.id.history_tag, "field 'mHistoryTag'", TagContainerLayout.class);
    view = Utils.findRequiredView(source, R.id.delete_history_iv, "field 'mDeleteHistoryIv' and method 'onClick'");
    target.mDeleteHistoryIv = Utils.castView(view, R.id.delete_history_iv, "field 'mDeleteHistoryIv'", ImageView.class);
    viewDeleteHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mAllSearchTitleTv = Utils.findRequiredViewAsType(source, R.id.all_search_title_tv, "field 'mAllSearchTitleTv'", TextView.class);
    target.mHistoryTitleLL = Utils.findRequiredViewAsType(source, R.id.history_title_ll, "field 'mHistoryTitleLL'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mBackIb = null;
    target.mContentEt = null;
    target.mDeleteTextIv = null;
    target.mSearchTv = null;
    target.mContentLeftSv = null;
    target.mAllSearchTag = null;
    target.mHistoryTag = null;
    target.mDeleteHistoryIv = null;
    target.mAllSearchTitleTv = null;
    target.mHistoryTitleLL = null;
    // Uses the saved views rather than the activity fields, which were nulled just above.
    viewBackIb.setOnClickListener(null);
    viewBackIb = null;
    viewDeleteText.setOnClickListener(null);
    viewDeleteText = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewDeleteHistory.setOnClickListener(null);
    viewDeleteHistory = null;
    this.target = null;
  }
}
