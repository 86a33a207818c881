/*
 * Binds one deal item into a grid cell of a RecyclerView. The constructor sizes the cell from the
 * screen width, binds the child views and sets a whole-cell click. bind then fills the image,
 * title, source icon, a width-limited tag row, the styled price, the sales or sold-out text and
 * the remind button for each item. Deals with status 0 get fixed tag colors, a green price and a
 * remind toggle, while other statuses use the item's own tag colors and a red price. Both click
 * paths fetch the item from the adapter and report its index with the adapter's header count
 * subtracted.
 */
package com.fenmera.cpc.main.adapter.holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenmera.cpc.R;
import com.fenmera.cpc.model.ItemDeal;

import com.bumptech.glide.Glide;
import unnamed.ImageLoadManager;
import unnamed.PreferencesManager;
import unnamed.ScreenUtil;
import unnamed.SystemUtil;
import unnamed.DealAdapter;
import unnamed.FavoriteDealAdapter;
import unnamed.DealListener;
import unnamed.TagTextView;

public class GridDealHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.image_iv)
    ImageView imageIv;
    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.img_source)
    ImageView imgSource;
    @BindView(R.id.label_layout)
    LinearLayout lableLayout;
    @BindView(R.id.tv_sale_count)
    TextView tvSaleCount;
    @BindView(com.huibotj.hui800cpsandroid.R.id.tv_remind)
    TextView tvRemind;
    @BindView(com.huibotj.hui800cpsandroid.R.id.tv_time)
    TextView timeTv;
    @BindView(R.id.gridDealSellOut)
    TextView gridDealSellOut;
    /**
     * Half the screen width less 5dp. It sets the image height and, less padding, the limit for
     * the tag row.
     */
    private int imageHeight;
    private int itemWidth;
    /**
     * Width budget for the tag row, e.g. screen 1080px at density 3: imageHeight (1080-15)/2 =
     * 532, so labelMaxWidth = 532 - 60 - 5 = 467px.
     */
    private int labelMaxWidth;
    private DealListener clickListener;
    private Context context;
    private DealAdapter dealAdapter;

    public GridDealHolder(Context context, final View view, DealAdapter dealAdapter, DealListener clickListener) {
        super(view);
        this.context = context;
        this.clickListener = clickListener;
        this.dealAdapter = dealAdapter;

        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // Integer division truncates, so an odd remainder pixel is dropped.
        imageHeight = (screenWidth - ScreenUtil.dp2px(context, 5)) / 2;
        itemWidth = (screenWidth - ScreenUtil.dp2px(context, 10)) / 3;
        labelMaxWidth = imageHeight - ScreenUtil.dp2px(context, 20) - 5;
        // Fills the @BindView fields from view; every view field is null until this runs.
        ButterKnife.bind(this, view);
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Skips the callback when there is no listener or adapter, or the adapter returns
                // no item for the current position.
                if (GridDealHolder.this.clickListener == null || GridDealHolder.this.dealAdapter == null
                        || GridDealHolder.this.dealAdapter.getItem(getAdapterPosition()) == null) {
                    return;
                }
                // The index excludes headers, e.g. one header and adapter position 3 report index
                // 2.
                GridDealHolder.this.clickListener.onDealSelected((ItemDeal) GridDealHolder.this.dealAdapter.getItem(getAdapterPosition()), getAdapterPosition() - GridDealHolder.this.dealAdapter.getHeaderCount());
            }
        });
    }

    /**
     * Shared by every bind; the position comes from the view's tag, which bind sets to the
     * position it was given.
     */
    private View.OnClickListener remindClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            if (clickListener != null) {
                // Only the remind view triggers the callback, even though the listener is generic.
                if (v.getId() == com.huibotj.hui800cpsandroid.R.id.tv_remind) {
                    clickListener.onRemindClick((ItemDeal) dealAdapter.getItem(position), position - dealAdapter.getHeaderCount());
                }
            }
        }
    };

    /**
     * Returns at once on a null item, leaving the previous contents of a recycled cell in place.
     * Every other view it touches is given a visibility in each branch, so a reused holder shows
     * no stale state.
     */
    public void bind(ItemDeal item, int position) {
        if (item == null) {
            return;
        }
        // Fixes the image height to imageHeight regardless of the layout file.
        imageIv.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imageHeight));
        ImageLoadManager.getInstance().loadWithRandomColor(context, item.getDeal_image_url(), imageIv);
        if (!TextUtils.isEmpty(item.getShort_title())) {
            titleTv.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(item.getSource_key()) && !TextUtils.isEmpty(item.getSource_icon())) {
                imgSource.setVisibility(View.VISIBLE);
                Glide.with(context).load(item.getSource_icon()).into(imgSource);
                titleTv.setText(item.getShort_title());
            } else {
                imgSource.setVisibility(View.GONE);
                titleTv.setText(item.getShort_title());
            }
        } else {
            // INVISIBLE keeps the title's space in favorites grids, where GONE would collapse it.
            if (dealAdapter instanceof FavoriteDealAdapter) {
                titleTv.setVisibility(View.INVISIBLE);
            } else {
                titleTv.setVisibility(View.GONE);
            }
            imgSource.setVisibility(View.GONE);
        }
        // A recycled holder still has the previous item's tags, so they are cleared before
        // rebuilding.
        lableLayout.removeAllViews();
        int sum = 0;// 单个label宽度加起来控制总长度
        if (item.getGrid_label_tags() != null && !item.getGrid_label_tags().isEmpty()) {
            int i = 0;
            for (ItemDeal.Label label1 : item.getGrid_label_tags()) {
                if (label1 != null && !TextUtils.isEmpty(label1.getText())) {
                    TagTextView type;
                    // Status 0 deals use a fixed palette instead of the label's own colors.
                    if (Integer.valueOf(item.getDeal_status()) == 0) {
                        type = new TagTextView(context, label1.getText(), "#ffffff", "#ffb03e", "#ffb03e");
                    } else {
                        type = new TagTextView(context, label1.getText(), label1.getBg_color(), label1.getBorder_color(), label1.getFont_color());
                    }
                    // Measuring with unspecified specs gives the tag's natural width before it is
                    // added.
                    type.measure(0, 0);
                    int dis = ScreenUtil.dipToPx(context, 5);
                    // Stops at the first tag that would reach the limit, so later shorter tags are
                    // not tried. The spacing is counted even for the first tag, e.g. with sum 400,
                    // a 60px tag and 15px spacing, 475 >= 467 stops the loop.
                    if (sum + type.getMeasuredWidth() + dis >= labelMaxWidth) {
                        break;
                    }
                    lableLayout.addView(type);
                    if (i == 0) {
                        sum += type.getMeasuredWidth();
                    } else {
                        // The cast holds because addView has already given the child
                        // LinearLayout.LayoutParams.
                        LinearLayout.LayoutParams ps = (LinearLayout.LayoutParams) type.getLayoutParams();
                        ps.leftMargin = dis;
                        type.setLayoutParams(ps);
                        sum += type.getMeasuredWidth() + dis;
                    }
                    i++;
                }
            }
        }
        // Coupon deals use a price string whose last two characters are drawn smaller.
        if ("coupon".equals(item.getActivity_key()) || "hidden_coupon".equals(item.getActivity_key())) {
            String source = context.getString(R.string.coupon_price_value, SystemUtil.formatFloatDropZero((float) item.getPrice()));
            int pointIndex = source.indexOf(".");
            SpannableString spannableString = new SpannableString(source);
            // With no decimal point, the first character keeps the view's size, characters from
            // index 1 up to the last two use 20sp, and the last two use 10sp.
            if (pointIndex == -1) {
                spannableString.setSpan(new AbsoluteSizeSpan(20, true), 1, spannableString.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new AbsoluteSizeSpan(10, true), spannableString.length() - 2, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                // e.g. a 7-character string with the point at index 4: indexes 1–3 at 20sp, index
                // 4 at 14sp, and indexes 5–6 at 10sp.
                spannableString.setSpan(new AbsoluteSizeSpan(20, true), 1, pointIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new AbsoluteSizeSpan(14, true), pointIndex, spannableString.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new AbsoluteSizeSpan(10, true), spannableString.length() - 2, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            priceTv.setText(spannableString);
            // The preference picks between a separate sold-out badge and reusing the sales line
            // for sold-out text.
            if (PreferencesManager.getInstance().isDetailMiddlePageOn()) {
                if (item.getDeal_status() != 0 && item.getSales() > 0) {
                    tvSaleCount.setVisibility(View.VISIBLE);
                    tvSaleCount.setText(context.getString(R.string.sale_count, SystemUtil.formatWanCount(item.getSales())));
                } else {
                    tvSaleCount.setVisibility(View.GONE);
                }
                // Coupon deals also count as sold out when no coupons remain.
                if (item.getDeal_status() == 2 || item.getCoupon_remain_count() == 0) {
                    gridDealSellOut.setVisibility(View.VISIBLE);
                    SpannableString spannableString2 = new SpannableString(context.getString(R.string.grid_deal_sale_out));
                    // The last three characters are 12sp and the rest 16sp, so the string must be
                    // at least three characters long.
                    spannableString2.setSpan(new AbsoluteSizeSpan(16, true), 0, spannableString2.length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString2.setSpan(new AbsoluteSizeSpan(12, true), spannableString2.length() - 3, spannableString2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    gridDealSellOut.setText(spannableString2);
                } else {
                    gridDealSellOut.setVisibility(View.GONE);
                }
            } else {
                gridDealSellOut.setVisibility(View.GONE);
                // Status 0 hides the sales line before the sold-out checks, so a status 0 deal
                // with zero coupons left shows nothing.
                if (Integer.valueOf(item.getDeal_status()) == 0) {
                    tvSaleCount.setVisibility(View.GONE);
                } else if (item.getDeal_status() == 2 || item.getCoupon_remain_count() == 0) {
                    tvSaleCount.setVisibility(View.VISIBLE);
                    tvSaleCount.setText(R.string.sale_out);
                } else if (item.getSales() > 0) {
                    tvSaleCount.setVisibility(View.VISIBLE);
                    tvSaleCount.setText(context.getString(R.string.sale_count, SystemUtil.formatWanCount(item.getSales())));
                } else {
                    tvSaleCount.setVisibility(View.GONE);
                }
            }
        } else {
            // Non-coupon prices have no smaller suffix, so the spans run to the end of the string.
            String source = context.getString(R.string.price_value, SystemUtil.formatFloatDropZero((float) item.getPrice()));
            int pointIndex = source.indexOf(".");
            SpannableString spannableString = new SpannableString(source);
            if (pointIndex == -1) {
                spannableString.setSpan(new AbsoluteSizeSpan(20, true), 1, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                spannableString.setSpan(new AbsoluteSizeSpan(20, true), 1, pointIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new AbsoluteSizeSpan(14, true), pointIndex, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            priceTv.setText(spannableString);
            if (PreferencesManager.getInstance().isDetailMiddlePageOn()) {
                if (item.getDeal_status() != 0 && item.getSales() > 0) {
                    tvSaleCount.setVisibility(View.VISIBLE);
                    tvSaleCount.setText(context.getString(R.string.sale_count, SystemUtil.formatWanCount(item.getSales())));
                } else {
                    tvSaleCount.setVisibility(View.GONE);
                }
                // Only status 2 marks a non-coupon deal as sold out, because the coupon count is
                // not checked here.
                if (item.getDeal_status() == 2) {
                    gridDealSellOut.setVisibility(View.VISIBLE);
                    SpannableString spannableString2 = new SpannableString(context.getString(R.string.grid_deal_sale_out));
                    spannableString2.setSpan(new AbsoluteSizeSpan(16, true), 0, spannableString2.length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString2.setSpan(new AbsoluteSizeSpan(12, true), spannableString2.length() - 3, spannableString2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    gridDealSellOut.setText(spannableString2);
                } else {
                    gridDealSellOut.setVisibility(View.GONE);
                }
            } else {
                gridDealSellOut.setVisibility(View.GONE);
                if (Integer.valueOf(item.getDeal_status()) == 0) {
                    tvSaleCount.setVisibility(View.GONE);
                } else if (item.getDeal_status() == 2) {
                    tvSaleCount.setVisibility(View.VISIBLE);
                    tvSaleCount.setText(R.string.sale_out);
                } else if (item.getSales() > 0) {
                    tvSaleCount.setVisibility(View.VISIBLE);
                    tvSaleCount.setText(context.getString(R.string.sale_count, SystemUtil.formatWanCount(item.getSales())));
                } else {
                    tvSaleCount.setVisibility(View.GONE);
                }
            }
        }
        // The click listener reads this tag, so it must be reset on every bind.
        tvRemind.setTag(position);
        tvRemind.setOnClickListener(remindClickListener);
        // Status 0 shows the time description and a remind toggle, and other statuses hide both.
        if (Integer.valueOf(item.getDeal_status()) == 0) {
            priceTv.setTextColor(context.getResources().getColor(R.color.text_green));
            if (!TextUtils.isEmpty(item.getTag_desc())) {
                timeTv.setVisibility(View.VISIBLE);
                timeTv.setText(item.getTag_desc());
            } else {
                timeTv.setVisibility(View.GONE);
            }
            if (item.isRemindSet()) {
                tvRemind.setVisibility(View.VISIBLE);
                tvRemind.setText(context.getString(R.string.cancel_remind));
                // Clears the clock icon a recycled view may still carry.
                tvRemind.setCompoundDrawables(null, null, null, null);
            } else {
                tvRemind.setVisibility(View.VISIBLE);
                tvRemind.setText(context.getString(R.string.remind_me));
                Drawable drawable = context.getResources().getDrawable(R.drawable.ic_small_clock);
                // setCompoundDrawables draws using the drawable's bounds, so without this the icon
                // would have zero size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvRemind.setCompoundDrawables(drawable, null, null, null);
            }
        } else {
            // Hides the time and remind views, which a recycled status 0 cell may have left
            // visible.
            priceTv.setTextColor(context.getResources().getColor(R.color.v_color_red_ff43));
            timeTv.setVisibility(View.GONE);
            tvRemind.setVisibility(View.GONE);
        }
    }
}
