/*
 * Shows sale messages as rows with a time, title, message text and a wide banner image loaded from
 * the message's image source. Rows are created and bound through BaseRecyclerAdapter hooks, and
 * items come from its getItem. Each holder sizes its banner once when it is created and makes the
 * adapter its click listener. Binding stores the position as the row tag, and onClick maps that
 * tag to the item and a header-adjusted index.
 */
package com.fenmera.cpc.main.msgcenter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.huibotj.hui800cpsandroid.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenmera.cpc.main.msgcenter.model.SalesMsg;

import java.util.List;

import unnamed.BaseRecyclerAdapter;
import unnamed.ImageLoader;
import unnamed.ItemClickListener;
import unnamed.ScreenUtils;

public class MsgSalesAdapter extends BaseRecyclerAdapter implements View.OnClickListener {
    private ItemClickListener<SalesMsg> listener;

    public MsgSalesAdapter(Context context, List<SalesMsg> data, ItemClickListener<SalesMsg> listener) {
        super(context, data);
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_msg_sale, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    public void bindViewHolder(ViewHolder holder, int position) {
        SalesMsg msg = (SalesMsg) getItem(position);
        holder.itemView.setTag(position);
        if (msg != null) {
            holder.tvTime.setText(msg.getTime());
            holder.tvTitle.setText(msg.getTitle());
            holder.tvMessage.setText(msg.getMessage());
            // The image is loaded with the row's own context, since this adapter keeps no context
            // field.
            ImageLoader.with(holder.itemView.getContext()).load(msg.getImage()).into(holder.imgBig);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (listener != null) {
            int pos = (int) v.getTag();
            // The listener gets the position minus the header count, so with two headers a tap on
            // position 5 reports index 3.
            listener.onItemClick((SalesMsg) getItem(pos), pos - getHeaderCount());
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_time) TextView tvTime;
        @BindView(R.id.tv_title) TextView tvTitle;
        @BindView(R.id.img_big) ImageView imgBig;
        @BindView(R.id.tv_message) TextView tvMessage;
        @BindView(R.id.tv_to_detail) TextView tvToDetail;
        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind must run first because it sets imgBig, which the next lines resize.
            // The banner spans the full screen width, and its height is width * 286 / 750 in
            // integer math, so a 1080-pixel-wide screen gives 308880 / 750, truncated to 411. The
            // LinearLayout params type must match imgBig's parent layout.
            ButterKnife.bind(this, itemView);
            //设置图片的尺寸
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ScreenUtil.getScreenWidth(), ScreenUtil.getScreenWidth() * 286
                    / 750
            );
            imgBig.setLayoutParams(layoutParams);
            itemView.setOnClickListener(MsgSalesAdapter.this);
        }
    }
}
