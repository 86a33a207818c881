/*
 * Binds the views of an UpdateDialogFragment to its fields and clears them again, in the
 * ButterKnife binding style. The constructor looks up each required view in source by resource id
 * and expected type and stores it on the fragment. unbind nulls those fields and drops the
 * fragment reference, so it can run only once per binding.
 */
package com.garlavik.cd.update.dialog;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;

import unnamed.ResourceIds;
import butterknife.internal.Utils;

public class UpdateDialogFragment_ViewBinding<T extends UpdateDialogFragment> implements Unbinder {

    protected T target;

    @UiThread
    public UpdateDialogFragment_ViewBinding(T target, View source) {
        this.target = target;
        // findRequiredViewAsType throws, naming the field, if a view is missing or of another
        // type, so the layout must contain all six ids.
        target.tvDesc = Utils
                .findRequiredViewAsType(source, ResourceIds.Id.tvDesc, "field 'tvDesc'", TextView.class);
        target.tvOnlyTip = Utils
                .findRequiredViewAsType(source, ResourceIds.Id.tvOnlyTip, "field 'tvOnlyTip'", TextView.class);
        target.btnUpdate = Utils
                .findRequiredViewAsType(source, ResourceIds.Id.btnUpdate, "field 'btnUpdate'", Button.class);
        target.btnLater = Utils
                .findRequiredViewAsType(source, ResourceIds.Id.btnLater, "field 'btnLater'", Button.class);
        target.cbRedmine = Utils
                .findRequiredViewAsType(source, ResourceIds.Id.cbRedmine, "field 'cbRedmine'", CheckBox.class);
        target.ibClose = Utils
                .findRequiredViewAsType(source, ResourceIds.Id.ibClose, "field 'ibClose'", ImageButton.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvDesc = null;
        target.tvOnlyTip = null;
        target.btnUpdate = null;
        target.btnLater = null;
        target.cbRedmine = null;
        target.ibClose = null;

        this.target = null;
    }
}
