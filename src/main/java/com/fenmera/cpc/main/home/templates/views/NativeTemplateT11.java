/*
 * Lays out the "t11" block by passing its model and 4 to the base view's showModules, the same
 * value the t5 block passes.
 */
package com.fenmera.cpc.main.home.templates.views;

import android.annotation.SuppressLint;
import android.content.Context;

import com.fenmera.cpc.main.home.templates.models.TemplateItemModel;

import unnamed.TemplateBaseView;

/**
 * Operate block "t11": Rows of four pictures.
 */
@SuppressLint("ViewConstructor")
public class NativeTemplateT11 extends TemplateBaseView {

    public NativeTemplateT11(Context context, TemplateItemModel model) {
        super(context);
        showModules(context, model, 4);
    }
}
