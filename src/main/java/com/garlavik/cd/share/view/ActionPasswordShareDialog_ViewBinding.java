/*
 * Wires an ActionPasswordShareDialog to its layout. The constructor looks up three views in
 * source, stores them in the dialog's fields and routes clicks on the two buttons to the dialog's
 * onClick. unbind undoes this and can run only once.
 */
package com.garlavik.cd.share.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import unnamed.AppResources2;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActionPasswordShareDialog_ViewBinding<T extends ActionPasswordShareDialog> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the listener after the dialog's field is cleared.
     */
    private View viewCancel;

    private View viewJumpToDealdetail;

    /**
     * Every lookup is required, so a layout missing any of these ids makes ButterKnife throw here.
     * DebouncingOnClickListener filters rapid repeat clicks before forwarding to target.onClick.
     */
    @UiThread
    public ActionPasswordShareDialog_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mTitle = Utils.findRequiredViewAsType(source, AppResources2.IdRes.title, "field 'mTitle'", TextView.class);
        view = Utils.findRequiredView(source, AppResources2.IdRes.tv_cancel, "field 'tvCancel' and method 'onClick'");
        target.tvCancel = Utils.findRequiredViewAsType(view, AppResources2.IdRes.tv_cancel, "field 'tvCancel'", TextView.class);
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, AppResources2.IdRes.tv_jump_to_dealdetail, "field 'tvJumpToDealdetail' and method 'onClick'");
        target.tvJumpToDealdetail = Utils.findRequiredViewAsType(view, AppResources2.IdRes.tv_jump_to_dealdetail, "field 'tvJumpToDealdetail'", TextView.class);
        viewJumpToDealdetail = view;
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
        // A second call throws IllegalStateException, because the first call sets target to null
        // at its end. @CallSuper requires an overriding subclass to call this.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTitle = null;
        target.tvCancel = null;
        target.tvJumpToDealdetail = null;

        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewJumpToDealdetail.setOnClickListener(null);
        viewJumpToDealdetail = null;

        this.target = null;
    }
}
