/*
 * Lays out the "t12" block by passing its model and 3 to the base view's showModules, the same
 * value the t2 block passes.
 */
package com.fenmera.cpc.main.home.templates.views;

import android.annotation.SuppressLint;
import android.content.Context;

import com.fenmera.cpc.main.home.templates.models.TemplateItemModel;

import unnamed.TemplateBaseView;

/**
 * Operate block "t12": Rows of three pictures.
 */
@SuppressLint("ViewConstructor")
public class NativeTemplateT12 extends TemplateBaseView {

    public NativeTemplateT12(Context context, TemplateItemModel model) {
        super(context);
        showModules(context, model, 3);
    }
}
