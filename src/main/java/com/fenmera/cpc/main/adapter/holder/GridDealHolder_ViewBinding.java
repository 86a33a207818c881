/*
 * Looks up each view of a GridDealHolder in its item view and assigns it to the matching holder
 * field, which is how ButterKnife.bind fills that holder. unbind clears those fields so the holder
 * stops referencing the views.
 */
package com.fenmera.cpc.main.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.fenmera.cpc.R;

import butterknife.internal.Utils;

public class GridDealHolder_ViewBinding<T extends GridDealHolder> implements Unbinder {
    protected T target;

    @UiThread
    public GridDealHolder_ViewBinding(T target, View source) {
        this.target = target;
        // Throws if the id is missing or the view has a different type, and names the field in the
        // message.
        target.imageIv = Utils.findRequiredViewAsType(source, R.id.image_iv, "field 'imageIv'", ImageView.class);
        target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, com.huibotj.hui800cpsandroid.R.id.tv_time, "field 'timeTv'", TextView.class);
        target.imgSource = Utils.findRequiredViewAsType(source, R.id.img_source, "field 'imgSource'", ImageView.class);
        target.lableLayout = Utils.findRequiredViewAsType(source, R.id.label_layout, "field 'lableLayout'", LinearLayout.class);
        target.tvSaleCount = Utils.findRequiredViewAsType(source, R.id.tv_sale_count, "field 'tvSaleCount'", TextView.class);
        target.tvRemind = Utils.findRequiredViewAsType(source, com.huibotj.hui800cpsandroid.R.id.tv_remind, "field 'tvRemind'", TextView.class);
        target.gridDealSellOut = Utils.findRequiredViewAsType(source, R.id.gridDealSellOut, "field 'gridDealSellOut'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second call throws because target has already been cleared.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.imageIv = null;
        target.priceTv = null;
        target.titleTv = null;
        target.timeTv = null;
        target.imgSource = null;
        target.lableLayout = null;
        target.tvSaleCount = null;
        target.tvRemind = null;
        target.gridDealSellOut = null;
        // Dropping the target releases the holder, and later unbind calls fail.
        this.target = null;
    }
}
