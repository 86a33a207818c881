/*
 * Shows deals in a two-column grid with a load-more footer, which reports load errors to the
 * listener passed to the constructor. getItemType maps deal view types 0, 1 and 3 to item type 1
 * and every other view type to 0. onCreateItemHolder builds a DealHolder only for type 1, and
 * onBindItemHolder fills it through bindData. Each DealHolder sets its image height to the column
 * width and shows or hides tags, prices and the source icon according to what the deal contains.
 * Taps are reported through the base class's deal listener.
 */
package com.fenmera.cpc.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenmera.cpc.R;
import com.fenmera.cpc.model.ItemDeal;

import java.util.List;

import unnamed.LoadMoreFooter;
import com.bumptech.glide.Glide;
import unnamed.ImageLoadManager;
import unnamed.LoadMoreDealAdapter;
import unnamed.LoadMoreView;
import unnamed.ScreenUtil;
import unnamed.SystemUtil;

public class BrandSessionDetailGridAdapter extends LoadMoreDealAdapter {

    private Context context;
    /**
     * Pixel width of one column, also used as the height of each deal image. It is fixed at
     * construction. For example, on a 1080-pixel-wide screen where 5dp is 15px, it is (1080 - 15)
     * / 2 = 532 after the int cast truncates.
     */
    private int itemWidth;


    public BrandSessionDetailGridAdapter(Context context, List<ItemDeal> dealList, LoadMoreView.OnErrListener errListener) {
        this.context = context;
        setData(dealList);
        // The footer created here forwards its load errors to errListener and is handed to the
        // base class through setLoadMoreView.
        LoadMoreFooter footerLoadMoreView = new LoadMoreFooter(context);
        footerLoadMoreView.setOnErrListener(errListener);
        setLoadMoreView(footerLoadMoreView);

        // two columns with a 5dp gap between them
        itemWidth = (int) ((this.context.getResources().getDisplayMetrics().widthPixels -ScreenUtil.dp2px(this.context,5))/2);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Only viewType 1 gets a holder; for any other type this method returns null.
        if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_deal_grid, parent, false);
            holder = new DealHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindItemHolder(RecyclerView.ViewHolder holder, int position) {
        // Skips a null holder and any holder that is not a DealHolder, so bindData runs only on
        // deal cells.
        if (holder != null) {
            ItemDeal itemDeal = getItem(position);
            if (holder instanceof DealHolder) {
                DealHolder dealHolder = (DealHolder) holder;
                dealHolder.bindData(itemDeal);
            }
        }
    }


    @Override
    public int getItemType(int position) {
        int ret = 0;
        ItemDeal itemDeal = getList().get(position);
        // For example, view_type 3 gives item type 1, while view_type 2 matches no case and leaves
        // ret at 0.
        switch (itemDeal.getView_type()) {
            case 0:
            case 1:
            case 3:
                ret = 1;
                break;
        }
        return ret;
    }


    class DealHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_iv)
        ImageView imageIv;
        @BindView(R.id.tag_left_iv)
        ImageView tagLeftIv;
        @BindView(R.id.tv_activity_name)
        TextView tagBottomTv;
        @BindView(R.id.price_tv)
        TextView priceTv;
        @BindView(R.id.origin_price_tv)
        TextView originPriceTv;
        @BindView(R.id.tag_right_iv)
        ImageView tagRightIv;
        @BindView(R.id.title_tv)
        TextView titleTv;
        @BindView(R.id.img_source)
        ImageView imgSource;

        public DealHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The position is read with getAdapterPosition() at tap time, so it follows items that
            // have moved. The index passed to the listener subtracts the header count: adapter
            // position 3 with one header reports 2.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The trace enter and exit calls bracket the click, and the exit call runs
                    // even when no deal listener is set.
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    if (getDealListener() != null) {
                        getDealListener().onDealSelected(getItem(getAdapterPosition()), getAdapterPosition() - getHeaderCount());
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }

        void bindData(ItemDeal itemDeal) {
            if (itemDeal != null) {
                // Every bind resets the image to full width and itemWidth height, so recycled
                // holders keep the grid cells the same size.
                imageIv.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemWidth));
                ImageLoadManager.getInstance().loadWithRandomColor(context, itemDeal.getDeal_image_url(), imageIv);
                if (!TextUtils.isEmpty(itemDeal.getActivity_icon())) {
                    tagLeftIv.setVisibility(View.VISIBLE);
                    Glide.with(context).load(itemDeal.getActivity_icon()).into(tagLeftIv);
                } else {
                    tagLeftIv.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(itemDeal.getBottom_label())) {
                    tagBottomTv.setVisibility(View.VISIBLE);
                    tagBottomTv.setText(itemDeal.getBottom_label());
                    // While the adapter is loading, the bottom label is laid out but fully
                    // transparent. It becomes opaque on the next bind after loading ends.
                    if(isLoading()) {
                        tagBottomTv.setAlpha(0);
                    } else {
                        tagBottomTv.setAlpha(1);
                    }
                } else {
                    tagBottomTv.setVisibility(View.GONE);
                }
                if (itemDeal.getPrice() > 0) {
                    priceTv.setVisibility(View.VISIBLE);
                    String priceStr = String.format(context.getString(R.string.unit_yuan_y), SystemUtil.formatFloatDropZero((float) itemDeal.getPrice()));
                    SpannableString spPrice = new SpannableString(priceStr);
                    // With dip set to true, the first character of the formatted string is drawn
                    // at 12dp. Whatever character the unit_yuan_y format puts first is the one
                    // that gets shrunk.
                    AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(12, true);
                    spPrice.setSpan(sizeSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    priceTv.setText(spPrice);
                } else {
                    // INVISIBLE rather than GONE keeps the price's space, so the row does not
                    // shift when there is no price.
                    priceTv.setVisibility(View.INVISIBLE);
                }
                if (itemDeal.getList_price() > 0) {
                    originPriceTv.setVisibility(View.VISIBLE);
                    String priceStr = String.format(context.getString(R.string.unit_yuan_y), SystemUtil.formatFloatDropZero((float) itemDeal.getList_price()));

                    SpannableString text = new SpannableString(priceStr);
                    // The span overrides the draw state to force a fixed colour and a strike line
                    // across the whole list-price string.
                    StrikethroughSpan ssSpan = new StrikethroughSpan() {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(0xff878686);
                            ds.setStrikeThruText(true);
                        }
                    };
                    text.setSpan(ssSpan, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    originPriceTv.setText(text);
                } else {
                    originPriceTv.setVisibility(View.INVISIBLE);
                }
                if (!TextUtils.isEmpty(itemDeal.getActivity_label_icon())) {
                    tagRightIv.setVisibility(View.VISIBLE);
                    Glide.with(context).load(itemDeal.getActivity_label_icon()).into(tagRightIv);
                } else {
                    // Like the prices, the right tag keeps its space when hidden, while the left
                    // tag and the bottom label collapse with GONE.
                    tagRightIv.setVisibility(View.INVISIBLE);

                }

                if (!TextUtils.isEmpty(itemDeal.getShort_title())) {
                    titleTv.setVisibility(View.VISIBLE);
                    // The source icon is shown only when both the source key and the icon URL are
                    // non-empty. Otherwise the title's left margin is reset to 0.
                    if (TextUtils.isEmpty(itemDeal.getSource_key()) || TextUtils.isEmpty(itemDeal.getSource_icon())) {
                        imgSource.setVisibility(View.GONE);
                        titleTv.setText(itemDeal.getShort_title());

                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleTv.getLayoutParams();
                        layoutParams.leftMargin = 0;
                        titleTv.setLayoutParams(layoutParams);
                    } else {
                        imgSource.setVisibility(View.VISIBLE);
                        Glide.with(context).load(itemDeal.getSource_icon()).into(imgSource);
                        titleTv.setText(itemDeal.getShort_title());
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleTv.getLayoutParams();
                        // A 19dp left margin leaves room for the source icon. The other branch
                        // resets it to 0 because holders are reused between deals.
                        layoutParams.leftMargin = ScreenUtil.dipToPx(context,19f);
                        titleTv.setLayoutParams(layoutParams);
                    }
                } else {
                    // Without a short title, both the title and the source icon are hidden.
                    titleTv.setVisibility(View.GONE);
                    imgSource.setVisibility(View.GONE);
                }
            }
        }
    }
}
