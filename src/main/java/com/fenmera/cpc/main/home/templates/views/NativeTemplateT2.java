/*
 * Lays out the "t2" block by passing its model and 3 to the base view's showModules, the same
 * value the t12 block passes.
 */
package com.fenmera.cpc.main.home.templates.views;

import android.annotation.SuppressLint;
import android.content.Context;

import com.fenmera.cpc.main.home.templates.models.TemplateItemModel;

import unnamed.TemplateBaseView;

/**
 * Operate block "t2": Three pictures in one row.
 */
@SuppressLint("ViewConstructor")
public class NativeTemplateT2 extends TemplateBaseView {

    public NativeTemplateT2(Context context, TemplateItemModel model) {
        super(context);
        showModules(context, model, 3);
    }
}
