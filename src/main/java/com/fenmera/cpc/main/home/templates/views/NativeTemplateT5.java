/*
 * Lays out the "t5" block by passing its model and 4 to the base view's showModules, the same
 * value the t11 block passes.
 */
package com.fenmera.cpc.main.home.templates.views;

import android.annotation.SuppressLint;
import android.content.Context;

import com.fenmera.cpc.main.home.templates.models.TemplateItemModel;

import unnamed.TemplateBaseView;

/**
 * Operate block "t5": Four pictures in one row.
 */
@SuppressLint("ViewConstructor")
public class NativeTemplateT5 extends TemplateBaseView {

    public NativeTemplateT5(Context context, TemplateItemModel model) {
        super(context);
        showModules(context, model, 4);
    }
}
