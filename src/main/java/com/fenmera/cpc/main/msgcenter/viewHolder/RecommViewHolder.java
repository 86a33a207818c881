package com.fenmera.cpc.main.msgcenter.viewHolder;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

/**
 * 推荐通知
 */
public class RecommViewHolder<T> extends RecyclerView.ViewHolder{
    /**
     * Text-only row. RecommViewHolder_ViewBinding fills these three fields.
     */
    @BindView
    public TextView tvTime;
    @BindView
    public TextView tvTitle;
    @BindView
    public TextView tvMessage;

    protected RecommViewHolder() {
        super(null);
    }
}
