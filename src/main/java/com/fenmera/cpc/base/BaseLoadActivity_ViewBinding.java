/*
 * ButterKnife binding for BaseLoadActivity. The constructor looks up four required views in source
 * by id and assigns them to the target's fields, and unbind clears those fields and the target.
 * findRequiredViewAsType throws if a view is missing or has the wrong type, naming the field in
 * its message.
 */
package com.fenmera.cpc.base;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.fenmera.cpc.R;
import com.fenmera.cpc.view.LoadErrorContentView;
import com.fenmera.cpc.view.TopBar;

import butterknife.internal.Utils;

public class BaseLoadActivity_ViewBinding<T extends BaseLoadActivity> implements Unbinder {
    protected T target;

    @UiThread
    public BaseLoadActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mTopBarLayout = Utils.findRequiredViewAsType(source, R.id.top_bar_layout, "field 'mTopBarLayout'", RelativeLayout.class);
        target.mLECView = Utils.findRequiredViewAsType(source, R.id.err_load_content_view, "field 'mLECView'", LoadErrorContentView.class);
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", TopBar.class);
        target.mCustomTopViewStub = Utils.findRequiredViewAsType(source, R.id.id_custom_top_layout, "field 'mCustomTopViewStub'", ViewStub.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one clears target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mTopBarLayout = null;
        target.mLECView = null;
        target.mTopBar = null;
        target.mCustomTopViewStub = null;
        this.target = null;
    }
}
