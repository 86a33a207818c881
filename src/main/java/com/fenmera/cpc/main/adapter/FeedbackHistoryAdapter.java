/*
 * Shows a list of feedback entries, each with the user's message, its time and, when present, a
 * service reply. The base adapter holds the list given to the constructor and calls
 * onCreateItemHolder and onBindItemHolder, which hand off to createFeedbackHolder and bindItem.
 * Every row uses the same item_feedback layout and MViewHolder, so viewType is ignored.
 */
package com.fenmera.cpc.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenmera.cpc.R;
import com.fenmera.cpc.model.FeedbackInfo;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import unnamed.DealAdapter;
import unnamed.ImageLoadManager;
import unnamed.SessionManager;

public class FeedbackHistoryAdapter extends DealAdapter {

  private Context context;
  public FeedbackHistoryAdapter(Context context, List<FeedbackInfo> list) {
    this.context = context;
    setData(list);
  }

  @Override
  public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
    return createFeedbackHolder(parent, viewType);
  }

  @Override
  public void onBindItemHolder(RecyclerView.ViewHolder holder, int position) {
    // The cast holds because onCreateItemHolder only ever returns an MViewHolder.
    MViewHolder mViewHolder = (MViewHolder) holder;
    bindItem(mViewHolder, position);
  }

  static class MViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_avatar)
    CircleImageView mIvAvatar;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.tv_message)
    TextView mTvMessage;
    @BindView(R.id.tv_answer)
    TextView mTvAnswer;
    @BindView(R.id.ll_service)
    LinearLayout mLlService;

    MViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }

  public MViewHolder createFeedbackHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_feedback, parent, false);
    return new MViewHolder(view);
  }
  public void bindItem(MViewHolder holder, int position) {
    // The base adapter returns items untyped, so the list passed in must hold FeedbackInfo
    // objects.
    FeedbackInfo item = (FeedbackInfo) getItem(position);
    FeedbackInfo.Feedback feedback = item.getFeedback();
    FeedbackInfo.Reply reply = item.getReply();
    holder.mTvMessage.setText(feedback.getContent());
    holder.mTvDate.setText(feedback.getTime());
    // An empty or null reply hides the whole reply container with GONE, so rows without an answer
    // collapse to the message alone.
    if (!TextUtils.isEmpty(reply.getContent())) {
      holder.mLlService.setVisibility(View.VISIBLE);
      holder.mTvAnswer.setText(reply.getContent());
    } else {
      holder.mLlService.setVisibility(View.GONE);
    }
    // The avatar comes from the session's base user, not from the feedback item, so every row
    // shows the same picture.
    ImageLoadManager.getInstance().loadAvatar(context, SessionManager.getInstance().getBaseUser().getImage(), holder.mIvAvatar);
  }

}
