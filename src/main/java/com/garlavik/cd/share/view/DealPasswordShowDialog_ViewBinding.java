package com.garlavik.cd.share.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import unnamed.AppResources;
import unnamed.ClickListener;
import unnamed.ViewBinder;

/**
 * Binds image, title, price, detail button and root layout. Only the detail button and iv_cancel
 * get listeners.
 */
public class DealPasswordShowDialog_ViewBinding<T extends DealPasswordShowDialog> implements Unbinder {
    protected T target;

    private View viewJumpToDealdetail;

    private View viewCancel;

    @UiThread
    public DealPasswordShowDialog_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.dealImg = ViewBinder.findAndCast(source, AppResources.IdRes.deal_img, "field 'dealImg'", ImageView.class);
        target.dealTitle = ViewBinder.findAndCast(source, AppResources.IdRes.deal_title, "field 'dealTitle'", TextView.class);
        target.dealPrice = ViewBinder.findAndCast(source, AppResources.IdRes.deal_price, "field 'dealPrice'", TextView.class);
        view = ViewBinder.findView(source, AppResources.IdRes.tv_jump_to_dealdetail, "field 'tvJumpToDealdetail' and method 'onClick'");
        target.tvJumpToDealdetail = ViewBinder.findViewAsType(view, AppResources.IdRes.tv_jump_to_dealdetail, "field 'tvJumpToDealdetail'", TextView.class);
        viewJumpToDealdetail = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View view) {
                target.onClick(view);
            }
        });
        // rootRl is bound for access only and gets no listener.
        target.rootRl = ViewBinder.findAndCast(source, AppResources.IdRes.root_rl, "field 'rootRl'", RelativeLayout.class);
        // iv_cancel has no field on the dialog. The view is held only here so unbind can detach
        // its listener.
        view = ViewBinder.findView(source, AppResources.IdRes.iv_cancel, "method 'onClick'");
        viewCancel = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // unbind works once. target is cleared at the end, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.dealImg = null;
        target.dealTitle = null;
        target.dealPrice = null;
        target.tvJumpToDealdetail = null;
        target.rootRl = null;

        // The listeners capture target, so they are detached before the view references are
        // dropped.
        viewJumpToDealdetail.setOnClickListener(null);
        viewJumpToDealdetail = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;

        this.target = null;
    }
}
