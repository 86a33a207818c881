/*
 * Lays out the "t1" block by passing its model and 2 to the base view's showModules, the same
 * value the t3 and t10 blocks pass.
 */
package com.fenmera.cpc.main.home.templates.views;

import android.annotation.SuppressLint;
import android.content.Context;

import com.fenmera.cpc.main.home.templates.models.TemplateItemModel;

import unnamed.TemplateBaseView;

/**
 * Operate block "t1": Two columns: four or five pictures.
 */
@SuppressLint("ViewConstructor")
public class NativeTemplateT1 extends TemplateBaseView {

    public NativeTemplateT1(Context context, TemplateItemModel model) {
        super(context);
        showModules(context, model, 2);
    }
}
