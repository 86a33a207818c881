/*
 * ButterKnife binding for BaseLoadFragment: the constructor assigns the load/error content view
 * and the top bar from source, and unbind clears both fields and the target. A second unbind
 * throws IllegalStateException.
 */
package com.fenmera.cpc.base;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.fenmera.cpc.R;
import com.fenmera.cpc.view.LoadErrorContentView;
import com.fenmera.cpc.view.TopBar;

import butterknife.internal.Utils;

public class BaseLoadFragment_ViewBinding<T extends BaseLoadFragment> implements Unbinder {
    protected T target;

    @UiThread
    public BaseLoadFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mLECView = Utils.findRequiredViewAsType(source, R.id.err_load_content_view, "field 'mLECView'", LoadErrorContentView.class);
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", TopBar.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mLECView = null;
        target.mTopBar = null;
        this.target = null;
    }
}
