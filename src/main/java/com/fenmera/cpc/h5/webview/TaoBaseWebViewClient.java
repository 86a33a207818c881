/*
 * After each page finishes loading, injects a script into it: the one saved in preferences, or
 * TaoJsScripts.removeFixedElementsScript when none is saved. On API 19 and up it runs through
 * evaluateJavascript with the result ignored, and older versions run it through a javascript: URL.
 */
package com.fenmera.cpc.h5.webview;

import android.content.Context;
import android.os.Build;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import unnamed.PreferencesManager;
import unnamed.TaoJsScripts;

/**
 * 淘宝的web客户端
 */

public class TaoBaseWebViewClient extends BaseWebViewClient {

    public TaoBaseWebViewClient(Context context) {
        super(context);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        String script = PreferencesManager.getInstance().getStringWithDefault("taobao_js", TaoJsScripts.removeFixedElementsScript);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            view.evaluateJavascript(script, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {

                }
            });
        }else {
            view.loadUrl("javascript:" + script);
        }

    }
}
