/*
 * Shows a list of deals in a RecyclerView as two kinds of rows, a banner row and a normal deal
 * row, chosen per item from the deal's view_type. getItemType maps each deal to row type 1 or 2,
 * and onCreateItemViewHolder inflates the matching layout into a DealHolder or BannerHolder.
 * onBindItemViewHolder then hands the deal to that holder's bind, which fills every view. Items,
 * the loading footer, header count and paging come from BaseRecyclerAdapter, and refresh and
 * load-more callbacks from the refresh layout are forwarded to it. Deal row taps go to the
 * listener given to setOnItemClickListener.
 */
package com.fenmera.cpc.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.util.TypedValue;
import android.view.Gravity;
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
import com.fenmera.cpc.model.resp.DealListMain;
import com.fenmera.cpc.view.materialRefresh.MaterialRefreshLayout;

import java.util.List;

import unnamed.BaseRecyclerAdapter;
import unnamed.DisplayUtil;
import unnamed.ImageLoader;
import unnamed.LoadingFooterView;
import unnamed.Logger;
import unnamed.PriceUtil;
import unnamed.RefreshListener;
import unnamed.TagImageSpan;

public class DealAdapter2 extends BaseRecyclerAdapter<DealListMain.DealList.Deal, RecyclerView.ViewHolder> implements RefreshListener {

    /**
     * Used by both holders for image loading, resource lookups and creating tag views.
     */
    private Context context;
    /**
     * Called only from DealHolder rows, since banner rows have no click handling. It must be set
     * before a deal row is tapped, because the click handler calls it without a null check.
     */
    private OnItemClickListener itemClickListener;

    /**
     * Resource strings are read once in the constructor, so every bind reuses them.
     */
    private String taobaoText;
    private String tmallText;
    private String shangchengText;
    private String dealTodayText;
    private String unitText;


    /**
     * deals becomes the item list through setItems, and a LoadingFooterView is installed as the
     * footer.
     */
    public DealAdapter2(Context context, List<DealListMain.DealList.Deal> deals) {
        this.context = context;
        this.setItems(deals);
        LoadingFooterView footerView = new LoadingFooterView(context);
        this.setFooterView(footerView);

        taobaoText = context.getString(R.string.taobao);
        tmallText = context.getString(R.string.tmall);
        shangchengText = context.getString(R.string.shangcheng);
        dealTodayText = context.getString(R.string.deal_today);
        // Used later as a format string taking one argument, the formatted list price.
        unitText = context.getString(R.string.unit_¥);

    }


    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type other than 1 or 2. getItemType maps view_type values
        // outside 0 to 3 to 1.
        RecyclerView.ViewHolder itemViewHolder = null;
        Logger.log("zoz3", "onCreateItemViewHolder -------------- viewType=" + viewType);


        if (viewType == 2) {
            View view = LayoutInflater.from(this.context).inflate(R.layout.item_deal_banner, parent, false);
            itemViewHolder = new BannerHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(this.context).inflate(R.layout.item_deal_deal, parent, false);
            itemViewHolder = new DealHolder(view);
        }
        return itemViewHolder;
    }

    @Override
    public int getItemType(int position) {
        // 1: normal deal and anything else, 2: banner
        int viewType = 0;
        // Example: view_type 0, 1 and 3 give row type 1, and 2 gives 2. A value such as 7 falls to
        // default and also gives 1.
        int dealViewType = this.getItems().get(position).getView_type();
        switch (dealViewType) {
            case 0:
            case 1:
            case 3:
                viewType = 1;
                break;
            case 2:
                viewType = 2;
                break;
            default:
                viewType = 1;
                break;
        }
        return viewType;
    }

    /**
     * position goes straight to the base class's getItem. A holder that is neither class is left
     * as it is.
     */
    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Logger.log("zoz3", "onBindItemViewHolder position=" + position);
        DealListMain.DealList.Deal deal = this.getItem(position);
        if (viewHolder instanceof DealHolder) {
            ((DealHolder) viewHolder).bind(deal);
        } else if (viewHolder instanceof BannerHolder) {
            ((BannerHolder) viewHolder).bind(deal);
        }
    }


    /**
     * Pull-to-refresh delegates to the base adapter's refreshData; onRefreshBegin does nothing.
     */
    @Override
    public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
        this.refreshData();
    }

    @Override
    public void onRefreshBegin(MaterialRefreshLayout refreshLayout) {

    }

    /**
     * Reaching the end of the list delegates to the base adapter's loadMoreData.
     */
    @Override
    public void onLoadMore(MaterialRefreshLayout materialRefreshLayout) {
        this.loadMoreData();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    /**
     * Receives the tapped deal and its position with the header count subtracted.
     */
    public interface OnItemClickListener {
        public void onItemClick(DealListMain.DealList.Deal deal, int position);
    }

    /**
     * Non-static inner class, so it reads the adapter's context, cached strings and click listener
     * directly.
     */
    public class DealHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_tag_iv)
        ImageView imageTagIv;
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.price)
        TextView price;
        @BindView(R.id.price_top)
        LinearLayout priceTop;
        @BindView(R.id.list_price)
        TextView listPrice;
        @BindView(R.id.shop_num)
        TextView shopNum;
        @BindView(R.id.sale_normal)
        TextView saleNormal;
        @BindView(R.id.tag_ll)
        LinearLayout tagLL;
        @BindView(R.id.coupon_right_tv)
        TextView couponRightTv;
        @BindView(R.id.left_time_tv)
        TextView leftTimeTv;

        public DealHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through DealAdapter2$DealHolder_ViewBinding before the
            // click listener is set.
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // getItem receives the adapter position unchanged, while the reported position
                    // has getHeaderCount subtracted. With one header, adapter position 3 is
                    // reported as 2.
                    itemClickListener.onItemClick(getItem(getAdapterPosition()), getAdapterPosition() - getHeaderCount());
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }

        /**
         * Holders are reused for other deals, so each branch below sets visibility both ways and
         * rebuilds its text, leaving nothing from the previously shown deal.
         */
        public void bind(DealListMain.DealList.Deal deal) {
            ImageLoader.with(context).load(deal.getDeal_image_url()).placeholder(R.drawable.img_default).into(image);

            // Only view_type 0 and 1 can show the icon tag, and only when the deal has an icon
            // URL. Type 3 rows, which also use this holder, always hide it.
            if (deal.getView_type() == 1 || deal.getView_type() == 0) {
                if (!TextUtils.isEmpty(deal.getIcon())) {
                    imageTagIv.setVisibility(View.VISIBLE);

                    ImageLoader.with(context).load(deal.getIcon()).placeholder(R.drawable.img_default).into(imageTagIv);
                } else {
                    imageTagIv.setVisibility(View.GONE);
                }
            } else {
                imageTagIv.setVisibility(View.GONE);
            }

            SpannableString spannableString = null;
            // Shop types 0 and 1 prefix the title with a shop name plus two spaces, and a
            // TagImageSpan built from that shop's mipmap covers just the name. For a name of
            // length 2, the span covers characters 0 to 2 and the short title starts at index 4.
            // Type 2 shows the bare title. Any other type leaves spannableString null, and
            // setText(null) shows empty text.
            if (deal.getShop_type() == 0) {
                String str = taobaoText + "  " + deal.getShort_title();
                spannableString = new SpannableString(str);
                TagImageSpan imageSpan = new TagImageSpan(context, R.mipmap.item_img_taobao);
                spannableString.setSpan(imageSpan, 0, taobaoText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            } else if (deal.getShop_type() == 1) {
                String str = tmallText + "  " + deal.getShort_title();
                spannableString = new SpannableString(str);
                TagImageSpan imageSpan = new TagImageSpan(context, R.mipmap.item_img_tianmao);
                spannableString.setSpan(imageSpan, 0, tmallText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            } else if (deal.getShop_type() == 2) {
                String str = deal.getShort_title();
                spannableString = new SpannableString(str);
            }
            title.setText(spannableString);

            price.setText(PriceUtil.format((float) deal.getPrice()));

            // The list price is formatted, put through unitText, then struck through over the
            // string's full length.
            SpannableString spannableString2 = new SpannableString(String.format(unitText, PriceUtil.format((float) deal.getList_price())));
            // The subclass also sets a fixed text colour, so the struck list price is drawn in
            // that colour whatever the TextView's own colour is.
            spannableString2.setSpan(new StrikethroughSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(0xff878686);
                    ds.setStrikeThruText(true);
                }
            }, 0, spannableString2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            listPrice.setText(spannableString2);

            if (deal.getLabels() != null && !deal.getLabels().isEmpty()) {

                tagLL.setVisibility(View.VISIBLE);

                // Cleared first because the container still holds the tag views added for the deal
                // this holder showed before.
                tagLL.removeAllViews();

                for (DealListMain.DealList.Deal.Lable label : deal.getLabels()) {
                    // Labels of type 2 get no tag view. Types 0, 1, 3 and 4 each get a background;
                    // any other type is still added, with no background.
                    if (label.getType() != 2) {
                        TextView textView = new TextView(context);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        textView.setLayoutParams(layoutParams);
                        textView.setPadding(DisplayUtil.dpToPx(context, 4f), DisplayUtil.dpToPx
                                (context, 0), DisplayUtil.dpToPx(context, 4f), 0);
                        textView.setGravity(Gravity.CENTER);
                        textView.setText(label.getText());
                        textView.setTextColor(context.getResources().getColor(R.color.white));
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);

                        // getChildCount counts only tags already added in this pass, so the first
                        // tag gets no margin and each later one gets a 4 dp left margin. For
                        // labels of types 2, 0 and 1, type 2 is skipped, the type 0 tag comes
                        // first and the type 1 tag gets the margin.
                        if (tagLL.getChildCount() != 0) {
                            LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) textView.getLayoutParams();
                            ll.leftMargin = DisplayUtil.dpToPx(context, 4f);
                            textView.setLayoutParams(ll);
                        }

                        if (label.getType() == 0) {
                            textView.setBackgroundResource(R.mipmap.item_img_tag4);
                        } else if (label.getType() == 1) {
                            textView.setBackgroundResource(R.mipmap.item_img_tag1);
                        } else if (label.getType() == 3) {
                            textView.setBackgroundResource(R.mipmap.item_img_tag0);
                        } else if (label.getType() == 4) {
                            textView.setBackgroundResource(R.mipmap.item_img_tag0);
                        }

                        tagLL.addView(textView);
                    }
                }
            } else {
                tagLL.setVisibility(View.GONE);
            }

            // The coupon badge appears only when coupon info exists and its price is non-zero; the
            // formatted price is inserted into the coupon_price string.
            if (deal.getCoupon_infos() != null && deal.getCoupon_infos().getCoupon_price() != 0) {
                couponRightTv.setVisibility(View.VISIBLE);
                couponRightTv.setText(context.getString(R.string.coupon_price, PriceUtil.format((float) deal.getCoupon_infos().getCoupon_price
                        ())));
            } else {
                couponRightTv.setVisibility(View.GONE);
            }

            // remain_time is shown exactly as given.
            if (!TextUtils.isEmpty(deal.getRemain_time())) {
                leftTimeTv.setVisibility(View.VISIBLE);
                leftTimeTv.setText(deal.getRemain_time());
            } else {
                leftTimeTv.setVisibility(View.GONE);
            }

            // The count footer shows only for view_type 1 rows whose config foot text is non-empty
            // and starts and ends with the two literal characters tested, so type 0 and 3 rows
            // always hide it.
            if (deal.getView_type() == 1
                    && deal.getConfig_info() != null
                    && !TextUtils.isEmpty(deal.getConfig_info().getFoot_text())
                    && deal.getConfig_info().getFoot_text().startsWith("共")
                    && deal.getConfig_info().getFoot_text().endsWith("款")) {
                shopNum.setVisibility(View.VISIBLE);
                shopNum.setText(deal.getConfig_info().getFoot_text());
            } else {
                shopNum.setVisibility(View.GONE);
            }


            // The sales line is hidden when the sale count string is empty or the numeric sales
            // count is 0, even if the other one is set.
            if (TextUtils.isEmpty(deal.getSaleCountStr()) || deal.getSales_count() == 0) {
                saleNormal.setVisibility(View.GONE);
            } else {
                saleNormal.setVisibility(View.VISIBLE);
                saleNormal.setText(deal.getSaleCountStr());
            }
        }


    }


    /**
     * Banner rows get no click listener.
     */
    class BannerHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.banner_info)
        TextView bannerInfo;
        @BindView(R.id.sale_normal)
        TextView saleNormal;

        public BannerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * bannerInfo is made visible on every bind, whether or not an activity description is
         * present.
         */
        public void bind(DealListMain.DealList.Deal deal) {
            ImageLoader.with(context).load(deal.getDeal_image_url()).placeholder(R.drawable.img_default).into(image);

            bannerInfo.setVisibility(View.VISIBLE);
            // Title and description are written only when config info has non-empty values for
            // them.
            if (deal.getConfig_info() != null) {

                if (!TextUtils.isEmpty(deal.getConfig_info().getActivity_name())) {
                    title.setText(deal.getConfig_info().getActivity_name());
                }

                if (!TextUtils.isEmpty(deal.getConfig_info().getActivity_desc())) {
                    bannerInfo.setText(deal.getConfig_info().getActivity_desc());
                }
            }

            // Hidden when the count is 0 or formats to an empty string; otherwise the line shows
            // getSaleCountStr.
            if (TextUtils.isEmpty(PriceUtil.format(deal.getSales_count())) || deal.getSales_count() == 0) {
                saleNormal.setVisibility(View.GONE);
            } else {
                saleNormal.setVisibility(View.VISIBLE);
                saleNormal.setText(deal.getSaleCountStr());
            }
        }
    }


}
