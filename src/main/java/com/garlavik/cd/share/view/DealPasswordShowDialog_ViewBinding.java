/*
 * Connects a DealPasswordShowDialog to its layout. It fills five view fields from source and sends
 * clicks on the detail button and the close icon to the dialog's onClick. unbind clears all of it
 * and works only once.
 */
package com.garlavik.cd.share.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import unnamed.AppResources2;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DealPasswordShowDialog_ViewBinding<T extends DealPasswordShowDialog> implements Unbinder {
    protected T target;

    private View viewJumpToDealdetail;

    /**
     * The close icon has no field in the dialog, so this reference is the only handle unbind has
     * for removing its listener.
     */
    private View viewCancel;

    /**
     * Any id absent from source makes the required lookup throw. The image, title, price and root
     * views get no listener. Both clickable views use a DebouncingOnClickListener that filters
     * rapid repeat taps.
     */
    @UiThread
    public DealPasswordShowDialog_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.dealImg = Utils.findRequiredViewAsType(source, AppResources2.IdRes.deal_img, "field 'dealImg'", ImageView.class);
        target.dealTitle = Utils.findRequiredViewAsType(source, AppResources2.IdRes.deal_title, "field 'dealTitle'", TextView.class);
        target.dealPrice = Utils.findRequiredViewAsType(source, AppResources2.IdRes.deal_price, "field 'dealPrice'", TextView.class);
        view = Utils.findRequiredView(source, AppResources2.IdRes.tv_jump_to_dealdetail, "field 'tvJumpToDealdetail' and method 'onClick'");
        target.tvJumpToDealdetail = Utils.findRequiredViewAsType(view, AppResources2.IdRes.tv_jump_to_dealdetail, "field 'tvJumpToDealdetail'", TextView.class);
        viewJumpToDealdetail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.rootRl = Utils.findRequiredViewAsType(source, AppResources2.IdRes.root_rl, "field 'rootRl'", RelativeLayout.class);
        view = Utils.findRequiredView(source, AppResources2.IdRes.iv_cancel, "method 'onClick'");
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Throws when called after an earlier unbind. It clears the five fields, then both
        // listeners and stored views, and sets target to null last so the check above catches a
        // repeat.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.dealImg = null;
        target.dealTitle = null;
        target.dealPrice = null;
        target.tvJumpToDealdetail = null;
        target.rootRl = null;

        viewJumpToDealdetail.setOnClickListener(null);
        viewJumpToDealdetail = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;

        this.target = null;
    }
}
