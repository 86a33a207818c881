/*
 * Binds CreatePasswordShareDialog's text view and two app buttons from source and forwards button
 * clicks to the dialog's onClick; unbind reverses this.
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

public class CreatePasswordShareDialog_ViewBinding<T extends CreatePasswordShareDialog> implements Unbinder {
    protected T target;

    /**
     * Button views are kept so unbind can detach their listeners.
     */
    private View viewJumpToQq;

    private View viewJumpToWeixin;

    /**
     * Each required lookup throws when its id is absent from source. The text view has no click
     * handler, so only the two buttons get a DebouncingOnClickListener, which filters rapid repeat
     * taps before calling target.onClick.
     */
    @UiThread
    public CreatePasswordShareDialog_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.tvPasswordContent = Utils.findRequiredViewAsType(source, AppResources2.IdRes.tv_password_content, "field 'tvPasswordContent'", TextView.class);
        view = Utils.findRequiredView(source, AppResources2.IdRes.tv_jump_to_qq, "field 'tvJumpToQq' and method 'onClick'");
        target.tvJumpToQq = Utils.findRequiredViewAsType(view, AppResources2.IdRes.tv_jump_to_qq, "field 'tvJumpToQq'", TextView.class);
        viewJumpToQq = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, AppResources2.IdRes.tv_jump_to_weixin, "field 'tvJumpToWeixin' and method 'onClick'");
        target.tvJumpToWeixin = Utils.findRequiredViewAsType(view, AppResources2.IdRes.tv_jump_to_weixin, "field 'tvJumpToWeixin'", TextView.class);
        viewJumpToWeixin = view;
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
        // A null target means unbind already ran, so a second call fails. Otherwise the dialog's
        // fields, both listeners and target are cleared, so the button views no longer hold
        // listeners pointing back at the dialog.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvPasswordContent = null;
        target.tvJumpToQq = null;
        target.tvJumpToWeixin = null;

        viewJumpToQq.setOnClickListener(null);
        viewJumpToQq = null;
        viewJumpToWeixin.setOnClickListener(null);
        viewJumpToWeixin = null;

        this.target = null;
    }
}
