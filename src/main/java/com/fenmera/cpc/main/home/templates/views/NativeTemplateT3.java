/*
 * Lays out the "t3" block by passing its model and 2 to the base view's showModules, the same
 * value the t1 and t10 blocks pass.
 */
package com.fenmera.cpc.main.home.templates.views;

import android.annotation.SuppressLint;
import android.content.Context;

import com.fenmera.cpc.main.home.templates.models.TemplateItemModel;

import unnamed.TemplateBaseView;

/**
 * Operate block "t3": Two pictures side by side.
 */
@SuppressLint("ViewConstructor")
public class NativeTemplateT3 extends TemplateBaseView {

    public NativeTemplateT3(Context context, TemplateItemModel model) {
        super(context);
        showModules(context, model, 2);
    }
}
