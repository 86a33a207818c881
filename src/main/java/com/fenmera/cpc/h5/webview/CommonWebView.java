package com.fenmera.cpc.h5.webview;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.fenmera.cpc.h5.WebViewHeadSetting;
import com.fenmera.cpc.model.TaoBaoCookie;

import java.net.HttpCookie;
import java.util.HashSet;
import java.util.List;

import unnamed.ErrorReporter;
import unnamed.Logger;
import unnamed.CommonUtil;
import unnamed.PreferencesManager;
import unnamed.SessionManager;
import unnamed.StringUtil;
import unnamed.UrlConstants;

public class CommonWebView extends BaseCommonWebView {

    public CommonWebView(Context context) {
        super(context);
    }

    public CommonWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * @param url                   加载的url
     * @param needSucrnyTaoBaoLogin 是否需要给淘宝网页登陆
     */
    public void reLoad(String url, boolean needSucrnyTaoBaoLogin) {
        if (!StringUtil.isNullString(url)
                && -1 != url.toLowerCase().indexOf("file://")//指向本地目录
                && !url.toLowerCase().startsWith("file:///android_asset/")//除去assets目录
                ) {
            // This overload only logs the refused URL, so nothing is loaded and the current page
            // stays.
            Logger.logWarn("web-test", "url direciton to local file");
        } else {
            loadWebUrl(url);
        }
    }

    /**
     * Set only by the three-argument reLoad, and only from a non-null argument, so a null cookie
     * keeps the previous value.
     */
    private TaoBaoCookie taoBaoCookie;

    public void reLoad(String url, boolean needSucrnyTaoBaoLogin, TaoBaoCookie cookie) {
        if (!StringUtil.isNullString(url)
                && -1 != url.toLowerCase().indexOf("file://")//指向本地目录
                && !url.toLowerCase().startsWith("file:///android_asset/")//除去assets目录
                ) {
            Logger.logDebug("web-test", "url direciton to local file");
            // Unlike the two-argument overload, a refused local URL calls
            // CommonUtil.showAlertAndExit with the alert text instead of being dropped silently.
            CommonUtil.showAlertAndExit(mContext, "报警", "不允许读取本地文件，请退出！");
        } else {
            Logger.logDebug("web-test", "url not contains file://");
            if (needSucrnyTaoBaoLogin) {
                if (cookie != null) {
                    this.taoBaoCookie = cookie;
                }
                // Runs before loadWebUrl, so expired cookies are purged from the store before the
                // request goes out.
                checkCookieTimeOut();
                checkCookies();
            }
            loadWebUrl(url);
        }

    }

    private void checkCookies() {
        android.webkit.CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeExpiredCookie();
    }

    public void checkCookieTimeOut() {
    }

    @Override
    public void loadUrl(String url) {
        try {
            if (!TextUtils.isEmpty(url)) {
                // Empty URLs are skipped, and any exception from the load is reported and
                // swallowed, so callers never see it.
                super.loadUrl(url, WebViewHeadSetting.headMap);
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
        }

    }

    public void loadWebUrl(String url) {
        if (!StringUtil.isNullString(url)) {
            loadUrl(url);
        }
    }

    public void setPassportCookie(String value) {
        setZhe800WebViewCookie();
        SessionManager.getInstance().updateUserInfo();
    }


    public void setZhe800WebViewCookie() {
        // A missing or empty set leaves the current cookie store untouched. Otherwise every
        // existing cookie is wiped and only the saved ones are written back.
        HashSet<String> cookieSet = PreferencesManager.getInstance().getStringSet("Set-Cookie_v2");
        CookieSyncManager instance = CookieSyncManager.createInstance(getContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        if (cookieSet != null && !cookieSet.isEmpty()) {
            CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(getContext());
            cookieManager.removeSessionCookie();
            cookieManager.removeAllCookie();
            for (String cookie : cookieSet) {
                // One saved header string can hold several cookies, so each parsed cookie is set
                // on UrlConstants.host in turn.
                List<HttpCookie> cookies = HttpCookie.parse(cookie);
                int n = cookies.size();
                for (int i = 0; i < n; i++) {
                    HttpCookie httpCookie = cookies.get(i);
                    cookieManager.setCookie(UrlConstants.host, httpCookie.toString());

                }
            }
            // Flushes the newly set cookies from memory to persistent storage.
            cookieSyncManager.sync();
        }
    }

    /**
     * 执行系统浏览器scheme
     */
    public void openBrowserSchema(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            // When no app can handle the URI, ActivityNotFoundException is reported and the call
            // returns quietly.
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ErrorReporter.report(e);
        }
    }
}
