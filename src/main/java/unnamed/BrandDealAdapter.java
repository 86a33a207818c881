package unnamed;

import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenmera.cpc.R;
import com.fenmera.cpc.model.ItemDeal;

import java.util.List;

public class BrandDealAdapter extends BaseItemAdapter<ItemDeal, BaseItemHolder> {

    private int imageHeight;

    public BrandDealAdapter(List<ItemDeal> data, int imageHeight) {
        super(R.layout.item_brand, data);
        this.imageHeight = imageHeight;
    }

    @Override
    protected void convert(BaseItemHolder helper, ItemDeal item) {

        // A positive imageHeight fixes the image height for every cell while it still fills the
        // width. With zero or less, the layout's own size is kept.
        if (imageHeight > 0) {
            RelativeLayout.LayoutParams imgParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imageHeight);
            helper.getView(R.id.iv_img).setLayoutParams(imgParams);
        }

        ImageLoadManager.getInstance().loadWithRandomColor(context, item.getDeal_image_url(), (ImageView) helper.getView(R.id.iv_img));

        ImageView tagLeftIv = helper.getView(R.id.tag_left_iv);
        if (!TextUtils.isEmpty(item.getActivity_icon())) {
            tagLeftIv.setVisibility(View.VISIBLE);
            Glide.with(context).load(item.getActivity_icon()).into(tagLeftIv);
        } else {
            tagLeftIv.setVisibility(View.GONE);
        }

        TextView labelTv = helper.getView(R.id.tv_pop);
        if (!TextUtils.isEmpty(item.getBottom_label())) {
            labelTv.setVisibility(View.VISIBLE);
            labelTv.setText(item.getBottom_label());
        } else {
            labelTv.setVisibility(View.GONE);
        }

        TextView priceTv = helper.getView(R.id.tv_price);
        if (item.getPrice() > 0) {
            priceTv.setVisibility(View.VISIBLE);
            // The price goes through the unit_rmb format string after
            // SystemUtil.formatFloatDropZero. Then the first character of the result is set to
            // 11dp text, where the true argument means the size is in dip, and the rest keeps the
            // view's own size.
            SpannableString priceStr = new SpannableString(String.format(context.getString(R.string.unit_rmb), SystemUtil.formatFloatDropZero((float) item.getPrice())));
            priceStr.setSpan(new AbsoluteSizeSpan(11, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceTv.setText(priceStr);
        } else {
            // INVISIBLE keeps the space of the price, so cells with and without a price stay
            // aligned.
            priceTv.setVisibility(View.INVISIBLE);
        }

        TextView oldPriceTv = helper.getView(R.id.tv_old_price);
        if (item.getList_price() > 0) {
            oldPriceTv.setVisibility(View.VISIBLE);
            oldPriceTv.setText(context.getString(R.string.unit_rmb, SystemUtil.formatFloatDropZero((float) item.getList_price())));
            // The strike-through flag is OR'ed into the paint's current flags, which keeps any
            // flags already set.
            oldPriceTv.getPaint().setFlags(oldPriceTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        } else {
            oldPriceTv.setVisibility(View.INVISIBLE);
        }


        ImageView tagRightIv = helper.getView(R.id.tag_right_iv);
        if (!TextUtils.isEmpty(item.getActivity_label_icon())) {
            tagRightIv.setVisibility(View.VISIBLE);
            Glide.with(context).load(item.getActivity_label_icon()).into(tagRightIv);
        } else {
            tagRightIv.setVisibility(View.GONE);
        }

        //标题
        TextView titleTv = helper.getView(R.id.title_tv);
        ImageView imgSource = helper.getView(R.id.img_source);
        // The source icon and the title indent are used only when the deal has both a source key
        // and a source icon.
        if (!TextUtils.isEmpty(item.getSource_key()) && !TextUtils.isEmpty(item.getSource_icon())) {
            imgSource.setVisibility(View.VISIBLE);
            Glide.with(context).load(item.getSource_icon()).into(imgSource);

            SpannableString ss = new SpannableString(item.getShort_title());
            // LeadingMarginSpan.Standard(19dp, 0) indents only the first line of the title by
            // 19dp, which leaves room for the source icon placed over the start of the title.
            // Later lines start at the left edge.
            ss.setSpan(new LeadingMarginSpan.Standard(ScreenUtil.dipToPx(context, 19.0F), 0), 0, ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            titleTv.setText(ss);
        } else {
            imgSource.setVisibility(View.GONE);
            titleTv.setText(item.getShort_title());
        }

        Paint.FontMetricsInt fm = titleTv.getPaint().getFontMetricsInt();
        if (fm != null) {
            // In font metrics, top and ascent are negative, and top lies at or above ascent, so
            // ascent - top is the gap above the glyphs. For example, top -30 and ascent -26 give a
            // gap of 4 and d = 8, so the icon's top margin becomes 8px.
            int d = (fm.ascent - fm.top) * 2;
            // The margin is changed only when d is positive. Otherwise the icon keeps the top
            // margin it already had, which may come from an earlier bind of a reused cell.
            if (d > 0) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imgSource.getLayoutParams();
                params.topMargin = d;
                imgSource.setLayoutParams(params);
            }
        }

    }

}
