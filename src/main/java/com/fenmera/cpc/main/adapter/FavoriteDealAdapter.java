/*
 * Feeds a paged, refreshable list of favourited deals into a RecyclerView and tracks which deals
 * the user has ticked in edit mode. The base adapter owns the data list, the header count and the
 * footer. This class inflates each row, fills it from one deal, and forwards the refresh layout's
 * refresh and load-more events to the base adapter's request methods. Edit mode only changes how
 * rows are drawn, so callers must rebind rows after setting it. Selection lives on the deal
 * objects' own check flags, and the checked-deal helpers scan the whole data list for them.
 */
package com.fenmera.cpc.main.adapter;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.huibotj.hui800cpsandroid.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenmera.cpc.model.resp.FavoriteDealListResp;
import com.fenmera.cpc.view.materialRefresh.MaterialRefreshLayout;

import java.util.ArrayList;

import unnamed.BaseRecyclerAdapter;
import unnamed.CommonUtils;
import unnamed.FooterListener;
import unnamed.ImageLoader;
import unnamed.MaterialFooter;

/**
 * 描述  我的收藏商品列表
 */
public class FavoriteDealAdapter extends BaseRecyclerAdapter<FavoriteDealListResp.Result.FavoriteDeal> implements FooterListener {

    /**
     * Used for inflating rows, loading images and looking up string resources.
     */
    private Context context;
    /**
     * Row click handlers call this directly, so it has to be set before rows are clicked.
     */
    private ItemClickListener listener;
    private boolean editMode; // 当前是否是编辑模式
    /**
     * Size factor passed to the image loader's thumbnail step for every row.
     */
    private final float thumbnailScale = 0.1f;

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return createDealViewHolder(parent, viewType);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int realPosition) {
        // The cast relies on every item view holder coming from createDealViewHolder.
        bindViewHolder((DealViewHolder) holder, realPosition);
    }

    public FavoriteDealAdapter(Context context, ArrayList<FavoriteDealListResp.Result.FavoriteDeal>
            list) {
        this.context = context;
        this.setDataList(list);
        setFooterView(new MaterialFooter(context));
    }

    public DealViewHolder createDealViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, so the RecyclerView attaches the row itself while
        // parent still supplies the layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_favorit_deal, parent, false);
        return new DealViewHolder(context, view, viewType);
    }

    /**
     * Sets both the shown and the hidden state of every part on each call, because a recycled
     * holder keeps whatever the previous deal left.
     */
    public void bindViewHolder(DealViewHolder holder, int realPosition) {
        FavoriteDealListResp.Result.FavoriteDeal item = getItem(realPosition);
        // 加载图片
        ImageLoader.with(context).load(item.getDeal_image_url()).centerCrop().thumbnail
                (thumbnailScale).into(holder.image);
        // 商品来源  0: 淘宝 1: 天猫 2: 商城
        String source = "";
        // Any shop_type other than 0, 1 or 2 leaves source empty, so the title then starts with "
        // | ". For example, type 1 with short title "X" gives "<second label> | X".
        if (item.getShop_type() == 0) {
            source = context.getString(R.string.taobao);
        } else if (item.getShop_type() == 1) {
            source = context.getString(R.string.tmall);
        } else if (item.getShop_type() == 2) {
            source = context.getString(R.string.shangcheng);
        }
        holder.title.setText(source + " | " + item.getShort_title());

        // Forced visible on every bind, overriding any state a recycled holder carries.
        holder.priceLayout.setVisibility(View.VISIBLE);
        // 设置现价
        holder.price.setText(CommonUtils.formatPrice((float) item.getPrice()));

        // 设置原价
        SpannableString ss = new SpannableString(String.format(context.getString(R.string
                .unit_¥), CommonUtils.formatPrice((float) item.getList_price())));
        // Recolours the list price with a fixed colour and strikes it through. The span covers the
        // whole formatted string from 0 to its length. EXCLUSIVE_EXCLUSIVE keeps the range from
        // growing when text is inserted at its edges.
        StrikethroughSpan strikethroughSpan = new StrikethroughSpan() {

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(0xFF878686);
                ds.setStrikeThruText(true);
            }
        };
        ss.setSpan(strikethroughSpan, 0, ss.length(), Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.listPrice.setText(ss);

        // 判断是否有活动
        if (item.getConfig_info() != null) {
            String tip = item.getConfig_info().getPromotion_text();
            // A non-empty promotion text replaces the struck-through list price, so only one of
            // the two shows. A null config or an empty text brings the list price back.
            if (!TextUtils.isEmpty(tip)) {
                holder.couponTipTv.setVisibility(View.VISIBLE);
                holder.couponTipTv.setText(tip);
                holder.listPrice.setVisibility(View.GONE); // 不能同时显示 活动信息
            } else {
                holder.couponTipTv.setVisibility(View.GONE);
                holder.listPrice.setVisibility(View.VISIBLE);
            }
        } else {
            holder.couponTipTv.setVisibility(View.GONE);
            holder.listPrice.setVisibility(View.VISIBLE);
        }
        // 设置销量
        String salesCount = CommonUtils.formatCount(item.getSales_count());
        // Hides the sales line both when formatting yields nothing and when the raw count is zero.
        // INVISIBLE keeps the view's space in the layout.
        if (!TextUtils.isEmpty(salesCount) && item.getSales_count() != 0) {
            holder.shopNum.setVisibility(View.VISIBLE);
            holder.shopNum.setText(String.format(context.getString(R.string.item_sale_nor),
                    salesCount));
        } else {
            holder.shopNum.setVisibility(View.INVISIBLE);
        }

        // 设置标签信息
        if (!TextUtils.isEmpty(item.getTag_desc())) {
            holder.saleInfoTv.setVisibility(View.VISIBLE);
            holder.saleInfoTv.setText(item.getTag_desc());
        } else {
            // INVISIBLE rather than GONE, so the tag slot still takes space.
            holder.saleInfoTv.setVisibility(View.INVISIBLE);
        }
        // 编辑模式
        if (editMode) {
            // In edit mode the tick icon's background follows the deal's own check flag. Outside
            // edit mode the icon is removed from the layout.
            holder.chooseIv.setVisibility(View.VISIBLE);
            holder.chooseIv.setBackgroundResource(item.isCheck() ? R.mipmap.favorite_check:R
                    .mipmap.favorite);
        } else {
            holder.chooseIv.setVisibility(View.GONE);
        }
    }


    /**
     * Refresh-layout callbacks go straight to the base adapter's request methods. Releasing the
     * footer does nothing.
     */
    @Override
    public void onLoadMore(MaterialRefreshLayout refreshLayout) {
        requestLoadMore();
    }

    @Override
    public void onRefresh(MaterialRefreshLayout refreshLayout) {
        requestRefresh();
    }

    @Override
    public void onFooterRelease(MaterialRefreshLayout refreshLayout) {
    }


    /**
     * Inner, non-static class, so the click handler can reach the adapter's listener, getItem and
     * getHeaderCount.
     */
    public class DealViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.shop_num)
        TextView shopNum;
        @BindView(R.id.price)
        TextView price;
        @BindView(R.id.list_price)
        TextView listPrice;
        @BindView(R.id.price_layout)
        LinearLayout priceLayout;
        @BindView(R.id.coupon_tip_tv)
        TextView couponTipTv;
        @BindView(R.id.sale_info)
        TextView saleInfoTv;
        @BindView(R.id.choose_iv)
        ImageView chooseIv;

        public DealViewHolder(Context context, final View view, int viewType) {
            super(view);
            // Fills the annotated fields from the row view through this holder's binding class.
            ButterKnife.bind(this, view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    // The listener receives the adapter position minus getHeaderCount, while
                    // getItem is given the unadjusted position. With one header, a tap on adapter
                    // position 3 reports position 2.
                    listener.onItemClick(getItem(getAdapterPosition()), getAdapterPosition() - getHeaderCount());
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }

    }

    public interface ItemClickListener {
        void onItemClick(FavoriteDealListResp.Result.FavoriteDeal deal, int position);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Only stores the flag. Rows change only when they are rebound, so callers notify the adapter
     * afterwards.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    // 获取当前选中项总个数
    public int getCheckedCount() {
        // Returns 0 for a null or empty list. Otherwise it counts deals whose check flag is set:
        // flags true, false, true give 2.
        int count = 0;
        if (getDataList() == null || getDataList().isEmpty()) {
            return count;
        }
        for (FavoriteDealListResp.Result.FavoriteDeal deal : getDataList()) {
            if (deal.isCheck()) {
                count++;
            }
        }
        return count;
    }


    // 返回当前选中的收藏id和收藏类型：id,view_type
    public String[] getCheckedIds() {
        // Returns null rather than a pair when there is no data. With data but nothing checked, it
        // returns two empty strings.
        if (getDataList() == null || getDataList().isEmpty()) {
            return null;
        }
        // Slot 0 collects ids and slot 1 the matching view types, each comma-joined in list order,
        // so the n-th entries belong to the same deal. Checked deals (id 5, type 1) and (id 9,
        // type 3) give {"5,9", "1,3"}.
        String[] ids_types = new String[]{"", ""};
        for (FavoriteDealListResp.Result.FavoriteDeal deal : getDataList()) {
            if (deal.isCheck()) {
                if (ids_types[0].isEmpty()) {
                    ids_types[0] += deal.getId();
                } else {
                    ids_types[0] += ("," + deal.getId());
                }
                if (ids_types[1].isEmpty()) {
                    ids_types[1] += deal.getView_type();
                } else {
                    ids_types[1] += ("," + deal.getView_type());
                }
            }
        }
        return ids_types;
    }

    /**
     * Only resets the flags on the deal objects and does not notify the adapter, so visible rows
     * keep their ticks until they are rebound.
     */
    public void clearChecked() {
        if (getDataList() == null || getDataList().isEmpty()) {
            return;
        }
        for (FavoriteDealListResp.Result.FavoriteDeal deal : getDataList()) {
            if (deal.isCheck()) {
                deal.setCheck(false);
            }
        }
    }
}
