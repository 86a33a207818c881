/*
 * Dialog with two buttons bound through ButterKnife; both buttons only close it. Each click is
 * wrapped in enter and exit calls of the tracing engine.
 */
package com.garlavik.cd.share.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import unnamed.AppResources2;
import com.fenmera.cpc.R;

@NBSInstrumented
public class ActionPasswordShareDialog extends Dialog {
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_jump_to_dealdetail)
    TextView tvJumpToDealdetail;

    /**
     * Both ids take the same path, so either button just dismisses. The exit call runs after every
     * branch, pairing with the enter call.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_jump_to_dealdetail})
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        int id = view.getId();
        if (id == AppResources2.IdRes.tv_cancel) {
            dismiss();
        } else  if (id == AppResources2.IdRes.tv_jump_to_dealdetail) {
            dismiss();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    protected ActionPasswordShareDialog(Context context) {
        super(context);
    }
}
