/*
 * Builds a home template row of three images, plus three extra views coloured with
 * model.line_color, from one TemplateItemModel. The constructor stores the model and then inflates
 * native_template_t8 and binds views, so the model must be set first. The generated binding gives
 * each image a click listener that leads to onClick. The model's module list must hold at least
 * three entries, because both image loading and click handling index 0, 1 and 2.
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
public class NativeTemplateT8 extends TemplateBaseView {

    /**
     * Kept for the life of the view so that onClick maps a tap back to the same module list that
     * supplied the images.
     */
    private final TemplateItemModel model;

    @BindView(R.id.left)
    ImageView left;
    @BindView(R.id.mid)
    ImageView mid;
    @BindView(R.id.right)
    ImageView right;
    @BindView(R.id.mid_line)
    View midLine;
    @BindView(R.id.bottom_line)
    View bottomLine;
    @BindView(R.id.mid_line_2)
    View midLine2;

    public NativeTemplateT8(Context context, TemplateItemModel model) {
        super(context);
        this.model = model;
        initViews(context);
    }

    private void initViews(Context context) {
        inflateLayout(context, R.layout.native_template_t8);
        // Binding runs after inflateLayout so that the six required ids can be found; if any of
        // them is missing, the binding throws IllegalStateException.
        ButterKnife.bind(this);

        ViewUtils.setViewHeight(model.height, this);
        ViewUtils.setBackgroundColor(model.bg_color, this);
        ViewUtils.setBackgroundColor(model.line_color, midLine, bottomLine, midLine2);

        // Glide loads each picture asynchronously: module 0 goes to left, 1 to mid and 2 to right,
        // the same indices onClick uses.
        Glide.with(context).load(model.module.get(0).pic).into(left);
        Glide.with(context).load(model.module.get(1).pic).into(mid);
        Glide.with(context).load(model.module.get(2).pic).into(right);
    }

    @OnClick
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Maps the view id to a module index. For example, a tap on mid gives 1 and passes
        // model.module.get(1), while an id outside the three leaves the index at 0.
        int currentIndex = 0;
        switch (view.getId()) {
            case R.id.left:
                currentIndex = 0;
                break;
            case R.id.mid:
                currentIndex = 1;
                break;
            case R.id.right:
                currentIndex = 2;
                break;
        }
        onModuleClick(model.module.get(currentIndex), currentIndex);
        NBSEventTraceEngine.onClickEventExit();
    }
}
