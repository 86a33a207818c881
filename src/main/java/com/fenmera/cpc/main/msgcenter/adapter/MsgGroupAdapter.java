/*
 * Shows message groups in a RecyclerView, one inflated row per MsgGroupItem in the list passed to
 * the constructor. Each row view is given this adapter as its click listener when it is created.
 * Binding stores the row's position as its tag and fills in the title, time, message, an
 * unread-count badge and a type icon. A tap reads the tag back and passes the item at that
 * position, and the position itself, to the listener.
 */
package com.fenmera.cpc.main.msgcenter.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.huibotj.hui800cpsandroid.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenmera.cpc.main.msgcenter.model.MsgGroupItem;

import java.util.List;

import unnamed.ItemClickListener;

public class MsgGroupAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private List<MsgGroupItem> items;
    private ItemClickListener<MsgGroupItem> listener;

    public MsgGroupAdapter(List<MsgGroupItem> items, ItemClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_msg_group, parent, false);
        // The click listener is attached once per inflated view, and onClick finds the row through
        // the position tag set during binding.
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    public void bindViewHolder(ViewHolder holder, int position) {
        // The tag is set before the null check, so a row with a null item still carries its
        // current position.
        holder.itemView.setTag(position);
        MsgGroupItem item = items.get(position);
        if (item != null) {
            holder.tvTitle.setText(item.getTitle());
            holder.tvTime.setText(item.getTime());
            holder.tvSubtitle.setText(item.getMessage());
            // The count badge is shown only when formatCount returns text, so a count of zero or
            // less hides it.
            String str_count = formatCount(item.getNum());
            if (!TextUtils.isEmpty(str_count)) {
                holder.tvNum.setText(str_count);
                holder.tvNum.setVisibility(View.VISIBLE);
            } else {
                holder.tvNum.setVisibility(View.GONE);
            }
            // Types 1, 2 and 3 choose the icon, and any other type leaves whatever image the view
            // already shows.
            switch (item.getMessage_type()) {
                case 1:
                    holder.imgIcon.setImageResource(R.drawable.ic_sys);
                    break;
                case 2:
                    holder.imgIcon.setImageResource(R.drawable.ic_sale);
                    break;
                case 3:
                    holder.imgIcon.setImageResource(R.drawable.ic_remind);
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (listener != null) {
            // The tag holds the Integer stored by bindViewHolder, which is unboxed here.
            int pos = (int) v.getTag();
            listener.onItemClick(items.get(pos), pos);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Turns a count into badge text: 0 or less gives an empty string, 1 to 9 give their digits,
     * and anything above 9 gives "9+", so a count of 12 shows as "9+".
     */
    private String formatCount(int count) {
        if (count > 0) {
            if (count > 9) {
                return "9+";
            } else {
                return String.valueOf(count);
            }
        } else {
            return "";
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.img_icon) ImageView imgIcon;
        @BindView(R.id.tv_time) TextView tvTime;
        @BindView(R.id.tv_title) TextView tvTitle;
        @BindView(R.id.tv_subtitle) TextView tvSubtitle;
        @BindView(R.id.tv_num) TextView tvNum;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
