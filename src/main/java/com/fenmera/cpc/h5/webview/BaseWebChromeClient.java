/*
 * Chrome client paired with CommonWebView. On each progress and title update it asks the view to
 * inject its JavaScript bridge again. JavaScript prompts go first to the view's handleJsInterface.
 * Prompts the bridge did not confirm are cancelled if their URL or message matches a skip list,
 * and any others fall through to the default behaviour. Confirm and alert dialogs are only logged
 * before the default handling.
 */
package com.fenmera.cpc.h5.webview;

import android.text.TextUtils;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import unnamed.Logger;

public class BaseWebChromeClient extends WebChromeClient {
    /**
     * Prompts from pages whose URL starts with one of these prefixes are cancelled and reported as
     * handled.
     */
    private static final String[] sSkipUrls = {"https://fuwu.m.tmall.com"};
    /**
     * Prompts whose message starts with one of these prefixes are cancelled and reported as
     * handled.
     */
    private static final String[] sSkipMsgHeads = {"hybrid://"};

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Injection runs again on each progress step; injected objects are defined only once,
        // because the generated script skips names the window already has.
        if (view instanceof CommonWebView) {
            ((CommonWebView) view).injectJavascriptInterfaces(view);
        }

        super.onProgressChanged(view, newProgress);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        Logger.logDebug("devC", "BaseWebChromeClient onJsPrompt url=" + url + " message=" + message + " result=" + result + " defaultValue=" + defaultValue);
        if (view instanceof CommonWebView) {
            // True only when the bridge invoked a method and confirmed the result; otherwise the
            // skip lists are checked next.
            boolean isSucccess = ((CommonWebView) view).handleJsInterface(view, url, message, defaultValue, result);
            if (isSucccess) {
                return true;
            }
        }
        if (!TextUtils.isEmpty(url)) {
            for (String skipUrl : sSkipUrls) {
                if (url.startsWith(skipUrl)) {
                    result.cancel();
                    return true;
                }
            }
        }
        if (!TextUtils.isEmpty(message)) {
            for (String skipMsg : sSkipMsgHeads) {
                if (message.startsWith(skipMsg)) {
                    result.cancel();
                    return true;
                }
            }
        }

        // Any prompt left over gets the platform's default prompt handling.
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (view instanceof CommonWebView) {
            ((CommonWebView) view).injectJavascriptInterfaces(view);
        }
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        Logger.logDebug("devC", "BaseWebChromeClient onJsConfirm url=" + url + " message=" + message + " result=" + result);
        return super.onJsConfirm(view, url, message, result);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        Logger.logDebug("devC", "BaseWebChromeClient onJsAlert url=" + url + " message=" + message + " result=" + result);
        return super.onJsAlert(view, url, message, result);
    }
}
