/*
 * Resolves the avatar, date, message, answer and reply container of a feedback row into an
 * MViewHolder's fields when constructed on the UI thread. The avatar is looked up as a
 * CircleImageView, so the layout must use that widget type under iv_avatar. unbind nulls the five
 * fields and the target, and a later unbind finds the null target and throws.
 */
package com.fenmera.cpc.main.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.fenmera.cpc.R;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.Utils;

public class FeedbackHistoryAdapter$MViewHolder_ViewBinding<T extends FeedbackHistoryAdapter.MViewHolder>
  implements Unbinder
{
  protected T target;

  @UiThread
  public FeedbackHistoryAdapter$MViewHolder_ViewBinding(T target, View view)
  {
    this.target = target;
    target.mIvAvatar = Utils.findRequiredViewAsType(view, R.id.iv_avatar, "field 'mIvAvatar'", CircleImageView.class);
    target.mTvDate = Utils.findRequiredViewAsType(view, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvMessage = Utils.findRequiredViewAsType(view, R.id.tv_message, "field 'mTvMessage'", TextView.class);
    target.mTvAnswer = Utils.findRequiredViewAsType(view, R.id.tv_answer, "field 'mTvAnswer'", TextView.class);
    target.mLlService = Utils.findRequiredViewAsType(view, R.id.ll_service, "field 'mLlService'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mIvAvatar = null;
    target.mTvDate = null;
    target.mTvMessage = null;
    target.mTvAnswer = null;
    target.mLlService = null;
    this.target = null;
  }
}
