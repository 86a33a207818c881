/*
 * Web view client paired with CommonWebView. On resource loads, history updates, page start and
 * page finish it asks the view to inject its JavaScript bridge again. When a page finishes, it
 * also calls a page script function and counts loads of index pages. Each URL that is about to
 * load is decoded and handed to UMHybrid, while the WebView goes on to load the URL itself.
 */
package com.fenmera.cpc.h5.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.WebView;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient;
import com.fenmera.cpc.utils.UMHybrid;

import java.net.URLDecoder;

import unnamed.ErrorReporter;
import unnamed.PageTracker;

@NBSInstrumented
public class BaseWebViewClient extends NBSWebViewClient {
    private Context mContext;

    public BaseWebViewClient(Context context) {
        mContext = context;
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        if (view instanceof CommonWebView) {
            ((CommonWebView) view).injectJavascriptInterfaces(view);
        }
        super.onLoadResource(view, url);
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        if (view instanceof CommonWebView) {
            ((CommonWebView) view).injectJavascriptInterfaces(view);
        }
        super.doUpdateVisitedHistory(view, url, isReload);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (view instanceof CommonWebView) {
            ((CommonWebView) view).injectJavascriptInterfaces(view);
        }
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Calls the page's setWebViewFlag function on every finished load; pages that do not
        // define it just get a script error.
        view.loadUrl("javascript:setWebViewFlag()");
        // Only URLs ending in /index.html are tracked, all under the single name index.html.
        if (url != null && url.endsWith("/index.html")) {
            PageTracker.track("index.html");
        }
        if (view instanceof CommonWebView) {
            ((CommonWebView) view).injectJavascriptInterfaces(view);
        }
        super.onPageFinished(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        try {
            Log.d("UMHybrid", "shouldOverrideUrlLoading url:" + url);
            // The decoded URL goes to UMHybrid; a malformed percent escape throws and is only
            // reported.
            String s = URLDecoder.decode(url, "UTF-8");
            UMHybrid.getInstance(mContext).execute(s, view);
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
        // Returning false always lets the WebView load the URL itself, whatever UMHybrid did with
        // it.
        return false;
    }
}
