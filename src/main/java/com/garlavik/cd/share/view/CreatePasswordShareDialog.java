/*
 * Shows a share code for a page and deal and lets the user hand it to one of two messaging apps,
 * identified by package name. The constructor builds the text once. Tapping an app button copies
 * the text to the clipboard and launches that app if it is installed; otherwise a toast is shown.
 * The dialog closes either way.
 */
package com.garlavik.cd.share.view;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import unnamed.AppResources2;
import unnamed.SystemUtil;
import com.fenmera.cpc.R;

@NBSInstrumented
public class CreatePasswordShareDialog extends Dialog {
    @BindView(R.id.tv_password_content)
    TextView tvPasswordContent;
    @BindView(R.id.tv_jump_to_qq)
    TextView tvJumpToQq;
    @BindView(R.id.tv_jump_to_weixin)
    TextView tvJumpToWeixin;

    String passwordContent;
    Context context;
    ClipboardManager clipboardManager;

    public CreatePasswordShareDialog(Context context, String pageId, String dealId, String suffix) {
        super(context, AppResources2.StyleRes.dialog_style);
        this.context = context;
        clipboardManager = (ClipboardManager) this.context.getSystemService(Context.CLIPBOARD_SERVICE);
        setupDialog(pageId, dealId, suffix);
    }

    /**
     * setContentView must run before ButterKnife.bind, which looks the views up in that layout.
     * The text is a fixed prompt, then the suffix in brackets, then a Base64 key between "$"
     * signs. For example, pageId "7" and dealId "42" encode "1-7-42", and NO_WRAP keeps newlines
     * out of the key.
     */
    private void setupDialog(String pageId, String dealId, String suffix){
        setContentView(AppResources2.LayoutRes.layer_create_password_dialog);
        ButterKnife.bind(this);
        StringBuilder content = new StringBuilder();
        content.append("复制这条信息，打开“惠800APP”即可看到\n");
        content.append("【");
        content.append(suffix);
        content.append("】\n");
        content.append("$");
        String base64Key = "1-" + pageId + "-" + dealId;
        String key = Base64.encodeToString(base64Key.getBytes(), Base64.NO_WRAP);
        content.append(key);
        content.append("$");
        passwordContent = content.toString();
        tvPasswordContent.setText(passwordContent);
    }
    @Override
    public void dismiss() {
        super.dismiss();
    }

    @OnClick({R.id.tv_jump_to_qq, R.id.tv_jump_to_weixin})
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        int id = view.getId();
        if (id == AppResources2.IdRes.tv_jump_to_qq) {
            launchApp("com.tencent.mobileqq","QQ");
        } else if (id == AppResources2.IdRes.tv_jump_to_weixin) {
            launchApp("com.tencent.mm","微信");
        }
        NBSEventTraceEngine.onClickEventExit();
    }
    private void copyToClipboard(){
        // Removes every space from the stored text before it goes to the clipboard, including any
        // spaces inside the suffix.
        ClipData clipData = ClipData.newPlainText("text",passwordContent.replaceAll(" ",""));
        clipboardManager.setPrimaryClip(clipData);
    }

    /**
     * 直接启动app方法
     */
    private void launchApp(String mPackName,String mAppName) {
        Intent resolveIntent = context.getPackageManager().getLaunchIntentForPackage(mPackName);
        if (resolveIntent == null) {
            SystemUtil.showToast(context,"未安装"+mAppName);
        } else {
            copyToClipboard();
            context.startActivity(resolveIntent);
        }
        if (isShowing()){
            dismiss();
        }
    }
}
