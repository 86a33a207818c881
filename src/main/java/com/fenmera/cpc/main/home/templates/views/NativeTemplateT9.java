/*
 * Builds a single-image template row from a TemplateItemModel. The constructor stores the model,
 * inflates native_template_t9, binds the left image, applies height and background, and loads
 * module 0's picture with Glide. A click on the image reports module 0 at index 0 through
 * onModuleClick, so the module list needs at least one entry.
 */
package com.fenmera.cpc.main.home.templates.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fenmera.cpc.R;
import com.fenmera.cpc.main.home.templates.models.TemplateItemModel;

import com.bumptech.glide.Glide;
import unnamed.TemplateBaseView;
import unnamed.ViewUtils;

@SuppressLint("ViewConstructor")
@NBSInstrumented
public class NativeTemplateT9 extends TemplateBaseView {

    private final TemplateItemModel model;

    @BindView(R.id.left)
    ImageView left;

    public NativeTemplateT9(Context context, TemplateItemModel model) {
        super(context);
        this.model = model;
        initViews(context);
    }

    private void initViews(Context context) {
        inflateLayout(context, R.layout.native_template_t9);
        // Binding follows inflation so that R.id.left can be found; without it the binding throws.
        ButterKnife.bind(this);

        ViewUtils.setViewHeight(model.height, this);
        ViewUtils.setBackgroundColor(model.bg_color, this);

        Glide.with(context).load(model.module.get(0).pic).into(left);
    }

    @OnClick
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // There is only one module slot, so the index is fixed at 0 whatever view is passed.
        onModuleClick(model.module.get(0), 0);
        NBSEventTraceEngine.onClickEventExit();
    }
}
