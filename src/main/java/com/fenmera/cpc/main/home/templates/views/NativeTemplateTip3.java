/*
 * Template view holding one TextView that its binding class fills. The constructor only calls
 * super, so lableTv stays null until a bind runs on it.
 */
package com.fenmera.cpc.main.home.templates.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;

import com.fenmera.cpc.R;

import unnamed.TemplateBaseView;

@SuppressLint("ViewConstructor")
public class NativeTemplateTip3 extends TemplateBaseView {

    @BindView(R.id.lable)
    TextView lableTv;

    protected NativeTemplateTip3(Context context) {
        super(context);
    }
}
