package com.fenmera.cpc.main.home.templates.views;

import android.annotation.SuppressLint;
import android.content.Context;

import com.fenmera.cpc.main.home.templates.models.TemplateItemModel;

import unnamed.TemplateBaseView;

/**
 * Operate block "t10": Four pictures in two rows of two.
 */
@SuppressLint("ViewConstructor")
public class NativeTemplateT10 extends TemplateBaseView {

    public NativeTemplateT10(Context context, TemplateItemModel model) {
        super(context);
        showModules(context, model, 2);
    }
}
