/*
 * Lists sale-reminder messages in rows that show a deal title, crossband text, a current price, a
 * struck-through grey price and a deal image. Item storage and header handling come from
 * BaseRecyclerAdapter. Rows are created and bound through its onCreateItemViewHolder and
 * onBindItemViewHolder hooks, and items are fetched with getItem. Each holder registers the
 * adapter as its row click listener, binding stores the position as the row tag, and onClick turns
 * that tag into an item and a header-adjusted index for the listener.
 */
package com.fenmera.cpc.main.msgcenter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.huibotj.hui800cpsandroid.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenmera.cpc.main.msgcenter.model.SellRemindMsg;

import java.util.List;

import unnamed.BaseRecyclerAdapter;
import unnamed.ImageLoader;
import unnamed.ItemClickListener;

public class MsgRemindAdapter extends BaseRecyclerAdapter implements View.OnClickListener {
    /**
     * Kept for ImageLoader, which loads each deal image against this context.
     */
    private Context context;
    private ItemClickListener<SellRemindMsg> listener;

    public MsgRemindAdapter(Context context, List<SellRemindMsg> data, ItemClickListener<SellRemindMsg> listener) {
        super(context, data);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_msg_remind, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    public void bindViewHolder(ViewHolder holder, int position) {
        // The position goes to getItem unchanged, and the header offset is subtracted only when a
        // click is reported.
        SellRemindMsg msg = (SellRemindMsg) getItem(position);
        holder.itemView.setTag(position);
        if (msg != null) {
            holder.tvTitle.setText(msg.getTitle());
            holder.tvTime.setText(msg.getTime());
            holder.tvSubject.setText(msg.getDeal_title());
            // A null or empty crossband hides tvNum, and otherwise tvNum shows that text.
            if (TextUtils.isEmpty(msg.getCrossband())) {
                holder.tvNum.setVisibility(View.GONE);
            } else {
                holder.tvNum.setVisibility(View.VISIBLE);
                holder.tvNum.setText(msg.getCrossband());
            }
            // The red label always shows "¥ " plus the price, and the grey label reuses this text
            // unless a promotion text is present. For a price of 59 and no promotion, both labels
            // read "¥ 59", with the grey one struck through.
            String pirce = "¥ " + msg.getPrice();
            holder.tvPriceRed.setText(pirce);
            if (!TextUtils.isEmpty(msg.getPromotion_text())) {
                pirce = msg.getPromotion_text();
            }
            SpannableString ss = new SpannableString(pirce);
            // The span overrides the paint so the whole string is drawn in grey 0xFF878686 with a
            // strikethrough.
            ss.setSpan(new StrikethroughSpan(){
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(0xFF878686);
                    ds.setStrikeThruText(true);
                }
            }, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tvPriceGrey.setText(ss);
            holder.tvMessage.setText(msg.getMessage());

            ImageLoader.with(context)
                    .load(msg.getDeal_image())
                    .into(holder.imgIcon);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (listener != null) {
            int pos = (int) v.getTag();
            // With one header, a tap on adapter position 3 reaches the listener as index 2.
            listener.onItemClick((SellRemindMsg) getItem(pos), pos - getHeaderCount());
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_time) TextView tvTime;
        @BindView(R.id.tv_title) TextView tvTitle;
        @BindView(R.id.img_icon) ImageView imgIcon;
        @BindView(R.id.tv_num) TextView tvNum;
        @BindView(R.id.tv_subject) TextView tvSubject;
        @BindView(R.id.tv_price_red) TextView tvPriceRed;
        @BindView(R.id.tv_price_grey) TextView tvPriceGrey;
        @BindView(R.id.tv_message) TextView tvMessage;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Registering the listener here sets it once per holder rather than on every bind.
            itemView.setOnClickListener(MsgRemindAdapter.this);
        }
    }
}
