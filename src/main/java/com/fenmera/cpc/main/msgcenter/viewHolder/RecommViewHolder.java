/*
 * RecyclerView row holder with public time, title and message text views and no image. Its
 * constructor just passes the item view to super, and RecommViewHolder_ViewBinding fills the
 * fields.
 */
package com.fenmera.cpc.main.msgcenter.viewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.fenmera.cpc.R;

/**
 * 推荐通知
 */
public class RecommViewHolder<T> extends RecyclerView.ViewHolder{
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_message)
    public TextView tvMessage;

    protected RecommViewHolder(View itemView) {
        super(itemView);
    }
}
