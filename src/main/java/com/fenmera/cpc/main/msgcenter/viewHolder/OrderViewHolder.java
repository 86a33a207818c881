/*
 * RecyclerView row holder exposing public time, title, small image and message views. The
 * constructor only hands the item view to super, and OrderViewHolder_ViewBinding fills the fields.
 */
package com.fenmera.cpc.main.msgcenter.viewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.fenmera.cpc.R;

/**
 * 订单消息
 */
public class OrderViewHolder<T> extends RecyclerView.ViewHolder{
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.img_small)
    public ImageView imgSmall;
    @BindView(R.id.tv_message)
    public TextView tvMessage;

    protected OrderViewHolder(View itemView) {
        super(itemView);
    }
}
