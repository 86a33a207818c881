/*
 * Lists system messages whose text can be folded to two lines and unfolded again with a toggle
 * label below it. Fold state lives in foldStates and is keyed by message id rather than position,
 * so it survives view recycling and shifts in the list. bindFoldState reads that state, measures
 * the text the first time a message is seen and stores the result, while onClick flips a message
 * between folded and unfolded. Rows come from BaseRecyclerAdapter hooks, and one onClick handles
 * both toggle taps and row taps, told apart by view id.
 */
package com.fenmera.cpc.main.msgcenter.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.huibotj.hui800cpsandroid.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenmera.cpc.main.msgcenter.model.SysMsg;

import java.util.List;

import unnamed.BaseRecyclerAdapter;
import unnamed.ItemClickListener;
import unnamed.ScreenUtils;

public class MsgSysAdapter extends BaseRecyclerAdapter implements View.OnClickListener {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Holds a state per message id: 0 (missing) means unmeasured, 1 folded with an unfold label, 2
     * unfolded with a fold label, and 3 short enough that no toggle is shown.
     */
    private SparseIntArray foldStates = new SparseIntArray();
    private ItemClickListener<SysMsg> listener;

    public MsgSysAdapter(Context context, List<SysMsg> data,
                         ItemClickListener<SysMsg> listener) {
        super(context, data);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // The inflater is created on first use from the constructor's context and reused for later
        // rows.
        if(inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View view = inflater.inflate(R.layout.item_msg_sys, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    public void bindViewHolder(ViewHolder holder, int position) {
        SysMsg msg = (SysMsg) getItem(position);
        if (msg != null) {
            holder.tvTime.setText(msg.getTime());
            holder.tvTitle.setText(msg.getTitle());
            // Unlike the other adapters, this adapter sets the position tag only when the item is
            // non-null.
            holder.itemView.setTag(position);
            bindFoldState(holder, msg);
        }
    }

    private void bindFoldState(ViewHolder holder, SysMsg msg) {
        int msgId = msg.getId();
        int state = foldStates.get(msgId);
        // The toggle's tag carries the message id, so onClick can find the state without knowing
        // the position.
        holder.tvFold.setTag(msgId);
        // SparseIntArray.get returns 0 for an unknown id, which sends a first-time message to the
        // measuring branch at the end.
        if (state == 1) {
            holder.tvMessage.setMaxLines(2);
            holder.tvMessage.setText(msg.getMessage());
            holder.tvFold.setVisibility(View.VISIBLE);
            showUnfoldLabel(holder.tvFold);
        } else if(state == 2) {
            holder.tvMessage.setMaxLines(1000);
            holder.tvMessage.setText(msg.getMessage());
            holder.tvFold.setVisibility(View.VISIBLE);
            showFoldLabel(holder.tvFold);
        } else if (state == 3) {
            holder.tvMessage.setMaxLines(1000);
            holder.tvMessage.setText(msg.getMessage());
            holder.tvFold.setVisibility(View.GONE);
        } else {
            // The limit is raised to 1000 before measuring, so the measured line count is the full
            // one and not capped by an earlier two-line bind.
            holder.tvMessage.setMaxLines(1000);
            holder.tvMessage.setText(msg.getMessage());
            int lineCount = measureLineCount(holder.tvMessage);
            // Text of three or more lines folds to two and shows the unfold label; text of two or
            // fewer lines is stored as state 3 and keeps the 1000-line limit with no toggle.
            if (lineCount > 2) {
                foldStates.put(msgId, 1);
                holder.tvMessage.setMaxLines(2);
                holder.tvMessage.setText(msg.getMessage());
                holder.tvFold.setVisibility(View.VISIBLE);
                showUnfoldLabel(holder.tvFold);
            } else {
                foldStates.put(msgId, 3);
                holder.tvFold.setVisibility(View.GONE);
            }
        }
    }

    private void showFoldLabel(TextView tv) {
        tv.setText(R.string.fold);
        // The bounds are set by hand because setCompoundDrawables draws the drawable at whatever
        // bounds it is given.
        Drawable drawable = tv.getContext().getResources().getDrawable(R.drawable.ic_arrow_up);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        tv.setCompoundDrawables(null, null, drawable, null);
    }

    private void showUnfoldLabel(TextView tv) {
        tv.setText(R.string.unfold);
        Drawable drawable = tv.getContext().getResources().getDrawable(R.drawable.ic_arrow_down);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        tv.setCompoundDrawables(null, null, drawable, null);
    }

    private int measureLineCount(TextView tv) {
        // Measures against the screen width minus 28 dp, with unlimited height; if dp2px turns 28
        // dp into 84 pixels on a 1080-pixel screen, the width is 996. The count is accurate only
        // if the row's real text width matches this figure.
        int width = ScreenUtil.getScreenWidth() - ScreenUtil.dp2px(tv.getContext(), 28);
        tv.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return tv.getLineCount();
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Toggle taps and row taps are told apart by view id, and any other id does nothing.
        if (v.getId() == R.id.tv_fold) {
            int msgId = (int) v.getTag();
            // tvFold is visible only in states 1 and 2, so state 1 unfolds and every other value
            // folds the text back to two lines.
            int state = foldStates.get(msgId);
            try {
                // tvMessage is looked up in the toggle's direct parent, so both views must share
                // that parent. If the lookup or a cast fails, the exception is printed and the
                // stored state stays as it was.
                View parent = (View) v.getParent();
                //切换展开缩小文本
                TextView tvMessage = (TextView) parent.findViewById(R.id.tv_message);
                if (state == 1) {
                    tvMessage.setMaxLines(1000);
                    tvMessage.setText(tvMessage.getText());
                    foldStates.put(msgId, 2);
                    showFoldLabel((TextView) v);
                } else {
                    tvMessage.setMaxLines(2);
                    tvMessage.setText(tvMessage.getText());
                    foldStates.put(msgId, 1);
                    showUnfoldLabel((TextView) v);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (v.getId() == R.id.item_layout) {
            if (listener != null) {
                int pos = (int) v.getTag();
                SysMsg msg = (SysMsg) getItem(pos);
                listener.onItemClick(msg, pos - getHeaderCount());
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_time) TextView tvTime;
        @BindView(R.id.tv_title) TextView tvTitle;
        @BindView(R.id.tv_message) TextView tvMessage;
        @BindView(R.id.tv_fold) TextView tvFold;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(MsgSysAdapter.this);
            // The toggle has its own listener, so its taps reach onClick with the tv_fold id
            // instead of the row's id.
            tvFold.setOnClickListener(MsgSysAdapter.this);
        }
    }
}
