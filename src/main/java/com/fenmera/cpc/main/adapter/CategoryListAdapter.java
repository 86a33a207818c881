/*
 * Turns a list of deal items into RecyclerView rows of several kinds, on top of a load-more base
 * adapter that supplies the data list, header count, footer and deal listener. getItemType maps
 * each item's view_type to an internal type code, onCreateItemHolder inflates the matching layout
 * and holder, and onBindItemHolder dispatches to that holder's bind. Clickable rows store their
 * adapter position as a view tag. The shared click handlers read it back and report the item with
 * the header count subtracted. Two constructor flags, earnMode and showTopLabel, change how deal
 * rows and brand rows are drawn.
 */
package com.fenmera.cpc.main.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.LeadingMarginSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fenmera.cpc.R;
import com.fenmera.cpc.model.ItemDeal;

import java.util.List;

import unnamed.BaseItemAdapter;
import unnamed.BrandDealAdapter;
import com.bumptech.glide.Glide;
import unnamed.ImageLoadManager;
import unnamed.LoadMoreDealAdapter;
import unnamed.LoadMoreFooter;
import unnamed.LoadMoreView;
import unnamed.ItemClickListener;
import unnamed.PreferencesManager;
import unnamed.ScreenUtil;
import unnamed.SystemUtil;
import unnamed.TagTextView;

/**
 * Serves as the row click listener for deal, banner and subject holders. Brand rows use their own
 * listener, and the other holders register none.
 */
@NBSInstrumented
public class CategoryListAdapter extends LoadMoreDealAdapter implements View.OnClickListener {
    /**
     * Width of one cell in a brand row's three-column grid: screen width minus 10dp, split three
     * ways. With a 1080px screen at density 3, (1080 - 30) / 3 = 350px.
     */
    private int gridItemWidth;
    private Context context;
    /**
     * Width budget for a deal row's tag labels, equal to screen width minus 175dp. Labels that
     * would reach this budget are skipped.
     */
    private int labelMaxWidth;
    private String yuanUnit;
    /**
     * When set, the first brand row shows its first-row header and later rows show a divider. When
     * clear, both are hidden and the footer divider is shown instead.
     */
    private boolean showTopLabel;
    /**
     * Turns on the earnings text on deal rows. For deals whose status is not 0, it also makes the
     * share button the only action shown.
     */
    private boolean earnMode;

    /**
     * Handles taps on the remind button only. It expects the button's tag to hold the adapter
     * position, which DealHolder.bind stores before attaching this listener.
     */
    private View.OnClickListener remindClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            // The tag must be an Integer. bind sets it on every rebinding, so the value follows
            // recycled rows.
            int pos = (int) view.getTag();
            if (getDealListener() != null) {
                switch (view.getId()) {
                    case com.huibotj.hui800cpsandroid.R.id.tv_remind:
                        // The item is looked up by adapter position, but the listener receives the
                        // index with headers subtracted. For example, with one header, tag 3
                        // reports index 2.
                        getDealListener().onRemindClick(getItem(pos), pos - getHeaderCount());
                        break;
                }
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    };

    /**
     * Stores the flags and the list first, then attaches a load-more footer that forwards load
     * errors to listener. Finally it precomputes the sizes the holders reuse, so they are not
     * recalculated on each bind.
     */
    public CategoryListAdapter(Context context, List<ItemDeal> listDealList, boolean showTopLabel, boolean earnMode, LoadMoreView.OnErrListener listener) {
        this.context = context;
        this.showTopLabel = showTopLabel;
        this.earnMode = earnMode;
        setData(listDealList);

        LoadMoreFooter footer = new LoadMoreFooter(context);
        footer.setOnErrListener(listener);
        setLoadMoreView(footer);
        int screenWidth = this.context.getResources().getDisplayMetrics().widthPixels;
        yuanUnit = context.getString(R.string.unit_yuan_y);
        gridItemWidth = (screenWidth - ScreenUtil.dp2px(this.context, 10f)) / 3;
        labelMaxWidth = ScreenUtil.getScreenWidth() - ScreenUtil.dp2px(this.context, 175f);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View view;
        if (viewType == 2) {
            view = LayoutInflater.from(context).inflate(R.layout.item_deal_banner, parent, false);
            // Banner height keeps a fixed 250 to 740 ratio against screen width. For a 1080px
            // screen, 1080 * 250 / 740 = 364 after integer division.
            int height = ScreenUtil.getScreenWidth() * 250 / 740;
            // Inflating with the parent and attachToRoot set to false gives the view layout params
            // generated by the parent, which are then changed in place.
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = height;
            view.setLayoutParams(layoutParams);
            viewHolder = new BannerHolder(view);
        } else if (viewType == 1) {
            view = LayoutInflater.from(context).inflate(R.layout.item_deal_deal_normal, parent, false);
            viewHolder = new DealHolder(view);
        } else if (viewType == 3) {
            view = LayoutInflater.from(context).inflate(R.layout.item_deal_subject, parent, false);
            viewHolder = new SubjectHolder(view);
        } else if (viewType == 4) {
            view = LayoutInflater.from(context).inflate(R.layout.item_home_brand, parent, false);
            viewHolder = new BrandHolder(view);
        } else if (viewType == 100) {
            view = LayoutInflater.from(context).inflate(R.layout.item_home_everyday_list, parent, false);
            viewHolder = new EverydayListHolder(view);
        } else if (viewType == 101) {
            view = LayoutInflater.from(context).inflate(R.layout.item_search_sep_bar, parent, false);
            viewHolder = new SearchSepHolder(view);
        } else if (viewType == 102) {
            view = LayoutInflater.from(context).inflate(R.layout.item_blanck_stub, parent, false);
            viewHolder = new BlankStubHolder(view);
        } else {
            view = new View(context);
            viewHolder = new EmptyHolder(view);
        }

        return viewHolder;
    }

    @Override
    public int getItemType(int position) {
        // Maps the deal's view_type onto the adapter's holder types
        switch (((ItemDeal) getList().get(position)).getView_type()) {
            case -3:
                return 102;
            case -2:
                return 101;
            case -1:
                return 100;
            case 0:
            case 1:
            case 3:
            case 7:
            case 8:
                return 1;
            case 2:
                return 2;
            case 4:
                return 3;
            case 5:
                return 4;
            // For example, a view_type of 6 returns 0 and is shown as an empty row.
            default:
                return 0;
        }
    }

    @Override
    public void onBindItemHolder(RecyclerView.ViewHolder holder, int position) {
        ItemDeal item = getItem(position);
        if (holder instanceof DealHolder) {
            ((DealHolder) holder).bind(position, item);
        } else if (holder instanceof BannerHolder) {
            ((BannerHolder) holder).bind(position, item);
        } else if (holder instanceof SubjectHolder) {
            ((SubjectHolder) holder).bind(position, item);
        } else if (holder instanceof BrandHolder) {
            ((BrandHolder) holder).bind(item, position - getHeaderCount());
        } else if (holder instanceof SearchSepHolder) {
            ((SearchSepHolder) holder).bind(item);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int pos = (int) v.getTag();
        if (getDealListener() != null) {
            getDealListener().onDealSelected(getItem(pos), pos - getHeaderCount());
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Row for a normal deal. It shows the image, a title with an optional source icon, price and
     * list price, sale or tag text, labels, and one set of action buttons chosen by deal state.
     */
    public class DealHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        ImageView image;
        @BindView(android.support.v4.R.id.title)
        TextView title;
        @BindView(R.id.img_source)
        ImageView imgSource;
        @BindView(com.huibotj.hui800cpsandroid.R.id.price)
        TextView price;
        @BindView(R.id.list_price)
        TextView listPrice;
        @BindView(R.id.some_text)
        TextView tvSomeText;
        @BindView(R.id.image_tag_iv)
        ImageView imageTagIv;
        @BindView(R.id.tv_sale_count)
        TextView mTvSaleCount;
        @BindView(R.id.tv_buy)
        TextView mTvBuy;
        @BindView(R.id.tv_share)
        TextView mTvShare;
        @BindView(R.id.tv_earn)
        TextView mTvEarn;
        @BindView(com.huibotj.hui800cpsandroid.R.id.tv_remind)
        TextView mTvRemind;
        @BindView(R.id.label_layout)
        LinearLayout mLabelLayout;
        @BindView(R.id.tv_None)
        TextView mTvNone;
        @BindView(R.id.tv_Similar)
        TextView mTvSimilar;
        @BindView(R.id.listDealSellOut)
        TextView mListDealSellOut;

        /**
         * Rows are recycled, so the checks below set a view visible in one case and hidden in the
         * other, rather than only changing it one way.
         */
        public void bind(int position, ItemDeal item) {
            itemView.setTag(position);

            ImageLoadManager.getInstance().loadWithRandomColor(context, item.getDeal_image_url(), image);

            // Without both a source key and an icon, the icon is hidden and the title has no
            // leading indent. With both, the icon is loaded and the title's first line is indented
            // 15dp, while later lines start at 0.
            if (TextUtils.isEmpty(item.getSource_key()) || TextUtils.isEmpty(item.getSource_icon())) {
                SpannableString str = new SpannableString(item.getShort_title());
                imgSource.setVisibility(View.GONE);
                str.setSpan(new LeadingMarginSpan.Standard(ScreenUtil.dipToPx(context, 0), 0), 0, str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                title.setText(str);
            } else {
                imgSource.setVisibility(View.VISIBLE);
                Glide.with(context).load(item.getSource_icon()).into(imgSource);
                SpannableString str = new SpannableString(item.getShort_title());
                str.setSpan(new LeadingMarginSpan.Standard(ScreenUtil.dipToPx(context, 15), 0), 0, str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                title.setText(str);
            }
            // Aligns the source icon with the title text. offset is half the difference between
            // the font height and 12dp, plus one from the pre-increment. For a 50px font height at
            // density 3, (50 - 36) / 2 = 7, so topMargin becomes 8. A non-positive offset leaves
            // the margin unchanged.
            Paint.FontMetricsInt metrics = title.getPaint().getFontMetricsInt();
            if (metrics != null) {
                int height = metrics.bottom - metrics.top;
                int offset = (height - ScreenUtil.dp2px(context, 12f)) / 2;
                if (offset > 0) {
                    // The cast requires the icon's parent in the layout to be a RelativeLayout.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imgSource.getLayoutParams();
                    layoutParams.topMargin = ++offset;
                    imgSource.setLayoutParams(layoutParams);
                }
            }


            // A list price of zero or less hides the original price. Otherwise the price is
            // formatted by SystemUtil.formatFloatDropZero into the unit_rmb string, and the
            // strike-through flag is added to the paint.
            if (item.getList_price() > 0) {
                listPrice.setVisibility(View.VISIBLE);
                String price = context.getString(R.string.unit_rmb, SystemUtil.formatFloatDropZero((float) item.getList_price()));
                listPrice.setText(price);
                listPrice.getPaint().setFlags(listPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                listPrice.setVisibility(View.GONE);
            }
            // INVISIBLE rather than GONE keeps the text's space in the row when there is nothing
            // to show.
            if (TextUtils.isEmpty(item.getShow_text())) {
                tvSomeText.setVisibility(View.INVISIBLE);
            } else {
                tvSomeText.setVisibility(View.VISIBLE);
                tvSomeText.setText(item.getShow_text());
            }
            // Both buttons carry the position as a tag; the remind listener reads it back on tap.
            mTvShare.setTag(position);
            mTvRemind.setTag(position);
            mTvRemind.setOnClickListener(remindClickListener);

            // The earnings text is built from the rebate using the price_earn format string.
            if (earnMode) {
                mTvEarn.setVisibility(View.VISIBLE);
                String earn = context.getString(R.string.price_earn, item.getRebate());
                mTvEarn.setText(earn);
            } else {
                mTvEarn.setVisibility(View.GONE);
            }
            // Status 0 turns the price and earnings green and shows tag_desc in the sale-count
            // slot. Any other status uses red and, when sales are above zero, shows the sales
            // figure formatted by SystemUtil.formatWanCount.
            if (item.getDeal_status() == 0) {
                price.setTextColor(context.getResources().getColor(R.color.text_green));
                mTvEarn.setTextColor(context.getResources().getColor(R.color.text_green));
                if (!TextUtils.isEmpty(item.getTag_desc())) {
                    mTvSaleCount.setVisibility(View.VISIBLE);
                    mTvSaleCount.setText(item.getTag_desc());
                } else {
                    mTvSaleCount.setVisibility(View.GONE);
                }
            } else {
                price.setTextColor(context.getResources().getColor(R.color.v_color_red_ff43));
                mTvEarn.setTextColor(context.getResources().getColor(R.color.v_color_red_ff43));

                if (item.getSales() > 0) {
                    mTvSaleCount.setVisibility(View.VISIBLE);
                    mTvSaleCount.setText(context.getString(R.string.sale_count, SystemUtil.formatWanCount(item.getSales())));
                } else {
                    mTvSaleCount.setVisibility(View.GONE);
                }
            }
            // Chooses which of the six action buttons to show; see updateActionButtons for the
            // order in which states are tested.
            updateActionButtons(item);
            SpannableString priceSpan;
            // These sizes are in sp, because the AbsoluteSizeSpan flag below is true: 20 for the
            // integer digits, 14 for the decimal part and 10 for the trailing unit.
            final int bigPriceTextSize = 20;
            final int smallPriceTextSize = 14;
            final int textUnitSize = 10;
            final boolean sp = true;

            // Coupon and hidden-coupon deals use a format whose last two characters get the unit
            // size. Both formats leave index 0 at the view's own size and start the large digits
            // at index 1.
            if ("coupon".equals(item.getActivity_key()) || "hidden_coupon".equals(item.getActivity_key())) {
                String priceString = context.getString(R.string.coupon_price_value, SystemUtil.formatFloatDropZero((float) item.getPrice()));
                // Worked example: for a 9-character string with the point at index 4, characters 1
                // to 3 get 20sp, 4 to 6 get 14sp and 7 to 8 get 10sp. Without a point, characters
                // 1 to 6 get 20sp.
                int pointIndex = priceString.indexOf(".");
                priceSpan = new SpannableString(priceString);
                if (pointIndex == -1) {
                    priceSpan.setSpan(new AbsoluteSizeSpan(bigPriceTextSize, sp), 1, priceSpan.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    priceSpan.setSpan(new AbsoluteSizeSpan(textUnitSize, sp), priceSpan.length() - 2, priceSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    priceSpan.setSpan(new AbsoluteSizeSpan(bigPriceTextSize, sp), 1, pointIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    priceSpan.setSpan(new AbsoluteSizeSpan(smallPriceTextSize, sp), pointIndex, priceSpan.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    priceSpan.setSpan(new AbsoluteSizeSpan(textUnitSize, sp), priceSpan.length() - 2, priceSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else {
                // Non-coupon prices have no unit suffix, so the decimal span runs to the end of
                // the string.
                String priceString = context.getString(R.string.price_value, SystemUtil.formatFloatDropZero((float) item.getPrice()));
                int pointIndex = priceString.indexOf(".");
                priceSpan = new SpannableString(priceString);
                if (pointIndex == -1) {
                    priceSpan.setSpan(new AbsoluteSizeSpan(bigPriceTextSize, sp), 1, priceSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    priceSpan.setSpan(new AbsoluteSizeSpan(bigPriceTextSize, sp), 1, pointIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    priceSpan.setSpan(new AbsoluteSizeSpan(smallPriceTextSize, sp), pointIndex, priceSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            price.setText(priceSpan);

            mLabelLayout.removeAllViews();
            if (item.getLabel_tags() != null && !item.getLabel_tags().isEmpty()) {
                int currentLen = 0;
                int margin = ScreenUtil.dipToPx(context, 5f);
                // Null or empty labels are skipped. In status 0 every label uses one fixed colour
                // set; otherwise each label uses its own background, border and font colours.
                for (ItemDeal.Label label : item.getLabel_tags()) {
                    if (label == null || TextUtils.isEmpty(label.getText())) {
                        continue;
                    }
                    TagTextView labelView;
                    if (item.getDeal_status() == 0) {
                        labelView = new TagTextView(context, label.getText(), "#ffffff", "#ffb03e", "#ffb03e");
                    } else {
                        labelView = new TagTextView(context, label.getText(), label.getBg_color(), label.getBorder_color(), label.getFont_color());
                    }
                    // A zero measure spec is UNSPECIFIED, so measuring with it gives the label's
                    // natural width before the label is added.
                    labelView.measure(0, 0);
                    // Only add labels that still fit into the available width
                    if (currentLen + labelView.getMeasuredWidth() + margin < labelMaxWidth) {
                        // A label that does not fit is skipped without ending the loop, so a
                        // narrower label later on can still be added. With a 500px budget, a 15px
                        // margin and widths 200, 300 and 100: 215 fits, 215 + 315 = 530 does not,
                        // and 215 + 115 = 330 fits.
                        mLabelLayout.addView(labelView);
                        ((LinearLayout.LayoutParams) labelView.getLayoutParams()).rightMargin = margin;
                        labelView.setLayoutParams(labelView.getLayoutParams());
                        currentLen += labelView.getMeasuredWidth() + margin;
                    }
                }
            }

        }

        /**
         * Binds the annotated fields, then sends whole-row taps to the adapter's shared onClick.
         */
        public DealHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
            view.setOnClickListener(CategoryListAdapter.this);
        }

        /**
         * Tests states in this order: status 0 with a reminder set, status 0 without one, earn
         * mode, sold-out coupon (no coupons left or status 2), status 2, then the default buy
         * button. Every branch sets all six buttons, so a recycled row keeps nothing from its
         * previous item.
         */
        private void updateActionButtons(ItemDeal item) {
            if (item.getDeal_status() == 0 && item.isRemindSet()) {
                mTvShare.setVisibility(View.GONE);
                mTvBuy.setVisibility(View.GONE);
                mTvNone.setVisibility(View.GONE);
                mTvSimilar.setVisibility(View.GONE);
                mListDealSellOut.setVisibility(View.GONE);

                mTvRemind.setVisibility(View.VISIBLE);
                mTvRemind.setText(context.getString(R.string.cancel_remind));
                // Clearing the drawables removes the clock icon a recycled row may still show from
                // the remind-me state.
                mTvRemind.setCompoundDrawables(null, null, null, null);
            } else if (item.getDeal_status() == 0 && !item.isRemindSet()) {
                mTvShare.setVisibility(View.GONE);
                mTvBuy.setVisibility(View.GONE);
                mTvNone.setVisibility(View.GONE);
                mTvSimilar.setVisibility(View.GONE);
                mListDealSellOut.setVisibility(View.GONE);

                mTvRemind.setVisibility(View.VISIBLE);
                mTvRemind.setText(context.getString(R.string.remind_me));
                Drawable drawableLeft = context.getResources().getDrawable(R.drawable.ic_small_clock);
                // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds
                // are first set to its minimum size.
                drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
                mTvRemind.setCompoundDrawables(drawableLeft, null, null, null);
            } else if (earnMode) {
                mTvBuy.setVisibility(View.GONE);
                mTvRemind.setVisibility(View.GONE);
                mTvNone.setVisibility(View.GONE);
                mTvSimilar.setVisibility(View.GONE);
                mListDealSellOut.setVisibility(View.GONE);

                mTvShare.setVisibility(View.VISIBLE);
            } else if (("coupon".equals(item.getActivity_key()) || "hidden_coupon".equals(item.getActivity_key()))
                    && (item.getCoupon_remain_count() == 0 || item.getDeal_status() == 2)) {
                mTvBuy.setVisibility(View.GONE);
                mTvRemind.setVisibility(View.GONE);
                mTvShare.setVisibility(View.GONE);
                // In both sold-out branches, the same preference decides between showing the
                // similar-items and sold-out texts or the plain none text.
                if (PreferencesManager.getInstance().isDetailMiddlePageOn()) {
                    mTvSimilar.setVisibility(View.VISIBLE);
                    mListDealSellOut.setVisibility(View.VISIBLE);
                    mTvNone.setVisibility(View.GONE);
                } else {
                    mTvSimilar.setVisibility(View.GONE);
                    mListDealSellOut.setVisibility(View.GONE);
                    mTvNone.setVisibility(View.VISIBLE);
                }
            } else if (item.getDeal_status() == 2) {
                mTvBuy.setVisibility(View.GONE);
                mTvRemind.setVisibility(View.GONE);
                mTvShare.setVisibility(View.GONE);
                if (PreferencesManager.getInstance().isDetailMiddlePageOn()) {
                    //中间页状态 显示 相似推荐
                    mListDealSellOut.setVisibility(View.VISIBLE);
                    mTvSimilar.setVisibility(View.VISIBLE);
                    mTvNone.setVisibility(View.GONE);
                } else {
                    mTvSimilar.setVisibility(View.GONE);
                    mListDealSellOut.setVisibility(View.GONE);
                    mTvNone.setVisibility(View.VISIBLE);
                }
            } else {
                mTvBuy.setVisibility(View.VISIBLE);
                mTvRemind.setVisibility(View.GONE);

                mTvShare.setVisibility(View.GONE);
                mTvNone.setVisibility(View.GONE);
                mTvSimilar.setVisibility(View.GONE);
                mListDealSellOut.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Full-width banner row that shows pic_list as its image. Taps reach the adapter's onClick
     * through the position tag.
     */
    class BannerHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        ImageView image;

        public void bind(int position, ItemDeal item) {
            itemView.setTag(position);
            ImageLoadManager.getInstance().loadWithRandomColor(context, item.getPic_list(), image);
        }

        public BannerHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(CategoryListAdapter.this);
        }
    }

    /**
     * Brand row with a logo, source badge, name, new badge, promotion text and a three-column grid
     * of at most three top deals.
     */
    class BrandHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_logo)
        ImageView mIvLogo;
        @BindView(R.id.iv_source)
        ImageView mIvSource;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.iv_new)
        ImageView mIvNew;
        @BindView(R.id.tv_desc)
        TextView mTvDesc;
        @BindView(R.id.tv_enter)
        TextView mTvEnter;
        @BindView(R.id.recyclerView)
        RecyclerView mRecyclerView;
        @BindView(R.id.tv_first)
        TextView mTvFirst;
        @BindView(R.id.tv_divider)
        TextView mTvDivider;
        @BindView(R.id.tv_divider_footer)
        TextView mTvDividerFooter;

        public BrandHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            // Reads getAdapterPosition at tap time instead of a tag, because this holder's bind
            // stores no tag.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    if (getDealListener() != null) {
                        getDealListener().onDealSelected(getItem(getAdapterPosition()), getAdapterPosition() - getHeaderCount());
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            // A tap on any top deal inside the grid also reports the brand item at this holder's
            // position; the inner position argument is not used.
            mRecyclerView.addOnItemTouchListener(new ItemClickListener() {
                @Override
                public void onItemClick(BaseItemAdapter adapter, View view, int position) {
                    if (CategoryListAdapter.this.getDealListener() != null) {
                        CategoryListAdapter.this.getDealListener().onDealSelected(
                                CategoryListAdapter.this.getItem(BrandHolder.this.getAdapterPosition()),
                                BrandHolder.this.getAdapterPosition() - CategoryListAdapter.this.getHeaderCount());
                    }
                }
            });
        }

        /**
         * onBindItemHolder has already subtracted the headers from position, so 0 means the first
         * data item.
         */
        void bind(ItemDeal item, int position) {
            if (item != null) {
                if (showTopLabel) {
                    if (position == 0) {
                        mTvFirst.setVisibility(View.VISIBLE);
                        mTvDivider.setVisibility(View.GONE);
                    } else {
                        mTvFirst.setVisibility(View.GONE);
                        mTvDivider.setVisibility(View.VISIBLE);
                    }
                } else {
                    mTvFirst.setVisibility(View.GONE);
                    mTvDivider.setVisibility(View.GONE);
                    mTvDividerFooter.setVisibility(View.VISIBLE);
                }
                Glide.with(context)
                        .load(item.getLogo()).centerCrop().crossFade()
                        .into(mIvLogo);
                // Only two source keys get a badge. Any other key hides it with INVISIBLE, which
                // keeps its space.
                if ("tmall".equals(item.getSource_key())) {
                    mIvSource.setVisibility(View.VISIBLE);
                    mIvSource.setImageResource(R.mipmap.icon_tmall);
                } else if ("taobao".equals(item.getSource_key())) {
                    mIvSource.setVisibility(View.VISIBLE);
                    mIvSource.setImageResource(R.mipmap.icon_taobao);
                } else {
                    mIvSource.setVisibility(View.INVISIBLE);
                }
                if (!TextUtils.isEmpty(item.getTitle())) {
                    mTvName.setVisibility(View.VISIBLE);
                    mTvName.setText(item.getTitle());
                } else {
                    mTvName.setVisibility(View.INVISIBLE);
                }
                if (item.is_new()) {
                    mIvNew.setVisibility(View.VISIBLE);
                } else {
                    mIvNew.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(item.getPromotion_text())) {
                    mTvDesc.setVisibility(View.VISIBLE);
                    mTvDesc.setText(item.getPromotion_text());
                } else {
                    mTvDesc.setVisibility(View.INVISIBLE);
                }

                bindTopDeals(item.getTop_deals());
            }
        }

        /**
         * Each bind sets a new three-column layout manager and a new BrandDealAdapter. A null list
         * clears the adapter, so a recycled row shows no stale deals.
         */
        private void bindTopDeals(List<ItemDeal> topDeals) {
            if (topDeals != null) {
                int spanCount = 3;
                GridLayoutManager layoutManager = new GridLayoutManager(context, spanCount);
                mRecyclerView.setLayoutManager(layoutManager);
                mRecyclerView.setItemAnimator(new DefaultItemAnimator());
                mRecyclerView.setHasFixedSize(true);

                List<ItemDeal> subList = topDeals;
                // Lists longer than three are cut to the first three with subList, which is a view
                // backed by the original list. For example, five deals give indexes 0 to 2.
                if (topDeals.size() > spanCount) {
                    subList = topDeals.subList(0, spanCount);
                }

                BrandDealAdapter adapter = new BrandDealAdapter(subList, gridItemWidth);
                mRecyclerView.setAdapter(adapter);
            } else {
                mRecyclerView.setAdapter(null);
            }
        }
    }

    /**
     * Holder with no bound data and no click handling; its layout is shown as inflated.
     */
    class EverydayListHolder extends RecyclerView.ViewHolder {
        public EverydayListHolder(View itemView) {
            super(itemView);
        }
    }

    class SearchSepHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text)
        TextView mTvText;

        public SearchSepHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(ItemDeal item) {
            mTvText.setText(item.getSearchSepText());
        }
    }

    /**
     * Placeholder row for view_type -3, inflated from the blank stub layout and never bound.
     */
    class BlankStubHolder extends RecyclerView.ViewHolder {
        public BlankStubHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds the bare View created for view types with no mapping, so such items take up an empty
     * row.
     */
    class EmptyHolder extends RecyclerView.ViewHolder {

        public EmptyHolder(View view) {
            super(view);
        }
    }

    /**
     * Subject row showing the pic_list image, an optional activity icon, the activity name as its
     * title and the activity description as its slogan.
     */
    class SubjectHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.title_layout)
        RelativeLayout titleLayout;
        @BindView(android.support.v4.R.id.title)
        TextView title;
        @BindView(R.id.image_tag_iv)
        ImageView imageTagIv;
        @BindView(R.id.tv_slogon)
        TextView tvSlogan;

        void bind(int position, ItemDeal item) {
            itemView.setTag(position);
            ImageLoadManager.getInstance().loadWithRandomColor(context, item.getPic_list(), image);

            if (TextUtils.isEmpty(item.getActivity_icon())) {
                imageTagIv.setVisibility(View.GONE);
            } else {
                imageTagIv.setVisibility(View.VISIBLE);
                Glide.with(context).load(item.getActivity_icon()).into(imageTagIv);
            }

            // An empty activity name hides the title block with INVISIBLE, so its space stays
            // reserved.
            if (TextUtils.isEmpty(item.getActivity_name())) {
                titleLayout.setVisibility(View.INVISIBLE);
            } else {
                titleLayout.setVisibility(View.VISIBLE);
                title.setText(item.getActivity_name());
            }
            // The slogan is set even when empty, so a recycled row never keeps an older slogan.
            tvSlogan.setText(item.getActivity_desc());
        }

        public SubjectHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(CategoryListAdapter.this);
        }
    }
}
