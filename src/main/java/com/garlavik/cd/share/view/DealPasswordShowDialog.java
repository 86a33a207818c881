/*
 * Dialog for a deal identified by a token. The close icon dismisses it; the detail button opens
 * the deal page and then dismisses.
 */
package com.garlavik.cd.share.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import unnamed.AppResources2;
import com.fenmera.cpc.R;
import unnamed.SchemeRouter;
import unnamed.UrlConfig;

@NBSInstrumented
public class DealPasswordShowDialog extends Dialog {
    @BindView(R.id.deal_img)
    ImageView dealImg;
    @BindView(R.id.deal_title)
    TextView dealTitle;
    @BindView(R.id.deal_price)
    TextView dealPrice;
    @BindView(R.id.tv_jump_to_dealdetail)
    TextView tvJumpToDealdetail;
    @BindView(R.id.root_rl)
    RelativeLayout rootRl;
    private Context context;
    private String token;

    @OnClick({R.id.iv_cancel, R.id.tv_jump_to_dealdetail})
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        int id = view.getId();
        if (id == AppResources2.IdRes.iv_cancel) {
            dismiss();
        } else if (id == AppResources2.IdRes.tv_jump_to_dealdetail) {
            // The token is appended as given to mainUrl's /p/detail path with env=1. For example,
            // token "abc" yields mainUrl + "/p/detail?token=abc&env=1", which SchemeRouter opens
            // with the stored context.
            String dealUrl = UrlConfig.mainUrl + "/p/detail?token=" + token + "&env=1";
            SchemeRouter.open(this.context, dealUrl);
            dismiss();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Keeps the context and token for the detail click; the token is read only when that button is
     * tapped.
     */
    protected DealPasswordShowDialog(Context context, String token) {
        super(context);
        this.context = context;
        this.token = token;
    }
}
