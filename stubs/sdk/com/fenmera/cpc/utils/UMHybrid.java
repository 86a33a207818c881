package com.fenmera.cpc.utils;

import android.content.Context;
import android.util.Log;
import android.webkit.WebView;

/**
 * Stand-in for the Umeng analytics bridge for web pages, which reads analytics calls out of
 * "umeng:" URLs and passes them to the Umeng SDK. No analytics service is here: such calls are
 * only logged.
 */
public class UMHybrid {
    private static UMHybrid instance;

    public static synchronized UMHybrid getInstance(Context context) {
        if (instance == null) {
            instance = new UMHybrid();
        }
        return instance;
    }

    public void execute(String url, WebView webView) {
        if (url != null && url.startsWith("umeng:")) {
            Log.d("UMHybrid", "analytics call not sent: " + url);
        }
    }
}
