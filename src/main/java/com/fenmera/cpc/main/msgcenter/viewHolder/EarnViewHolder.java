package com.fenmera.cpc.main.msgcenter.viewHolder;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

/**
 * 收益通知
 */
public class EarnViewHolder<T> extends RecyclerView.ViewHolder{
    /**
     * EarnViewHolder_ViewBinding fills these fields from the ids tv_time, tv_title, img_big and
     * tv_message.
     */
    @BindView
    public TextView tvTime;
    @BindView
    public TextView tvTitle;
    @BindView
    public ImageView imgBig;
    @BindView
    public TextView tvMessage;

    protected EarnViewHolder() {
        super(null);
    }
}
