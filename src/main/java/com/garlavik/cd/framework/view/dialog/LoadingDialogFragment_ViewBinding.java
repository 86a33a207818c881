/*
 * Butter Knife binder that links the loading dialog fragment's tvMessage field to the TextView in
 * the source view and drops that reference when unbound.
 */
package com.garlavik.cd.framework.view.dialog;

import com.fenmera.cpc.R;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;


import butterknife.internal.Utils;

public class LoadingDialogFragment_ViewBinding<T extends LoadingDialogFragment> implements Unbinder {
    protected T target;

    @UiThread
    public LoadingDialogFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Fails with an error naming the field if the id is absent or has the wrong view type.
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
    }

    @Override
    public void unbind() {
        // The guard lets unbind be called more than once.
        if (target != null) {
            target.tvMessage = null;
            target = null;
        }
    }
}
