/*
 * RecyclerView row holder exposing public time, title, large image and message views. The
 * constructor only passes the item view to super, and EarnViewHolder_ViewBinding fills the fields.
 */
package com.fenmera.cpc.main.msgcenter.viewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.fenmera.cpc.R;

/**
 * 收益通知
 */
public class EarnViewHolder<T> extends RecyclerView.ViewHolder{
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.img_big)
    public ImageView imgBig;
    @BindView(R.id.tv_message)
    public TextView tvMessage;

    protected EarnViewHolder(View itemView) {
        super(itemView);
    }
}
