package com.fenmera.cpc.main.msgcenter.viewHolder;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

/**
 * 订单消息
 */
public class OrderViewHolder<T> extends RecyclerView.ViewHolder{
    /**
     * OrderViewHolder_ViewBinding fills these fields from the ids tv_time, tv_title, img_small and
     * tv_message.
     */
    @BindView
    public TextView tvTime;
    @BindView
    public TextView tvTitle;
    @BindView
    public ImageView imgSmall;
    @BindView
    public TextView tvMessage;

    protected OrderViewHolder() {
        super(null);
    }
}
