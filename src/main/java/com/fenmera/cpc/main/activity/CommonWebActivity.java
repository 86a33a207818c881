/*
 * Shows one web page in a WebView under a title bar, with a progress bar and a JavaScript bridge
 * object. start() packs the title and address into the intent. onCreate reads them, wires the
 * title bar, installs PageViewClient and ProgressChromeClient, registers the JSHandler both as a
 * lifecycle observer and as the page's bridge object, then loads the address. The two clients call
 * updateTitle whenever a page finishes or reports a title, so the bar's title and its close text
 * follow the page history. Page scripts call back into this screen through the JsHost methods, and
 * results of activities they start are handed to the JSHandler in onActivityResult.
 */
package com.fenmera.cpc.main.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.fenmera.cpc.R;
import com.fenmera.cpc.h5.JSHandler;
import com.fenmera.cpc.h5.JsHost;
import com.fenmera.cpc.h5.webview.BaseWebChromeClient;
import com.fenmera.cpc.h5.webview.BaseWebViewClient;
import com.fenmera.cpc.h5.webview.CommonWebView;
import com.fenmera.cpc.view.TopBar;
import com.garlavik.cd.share.model.ShareInfo;

import butterknife.BindView;
import butterknife.ButterKnife;
import unnamed.AppHelper;
import unnamed.BindPhoneResultActivity;
import unnamed.PreferencesManager;
import unnamed.ShareDialog;

/**
 * The general web screen: a title bar with back (through the page history), close and the page
 * title, a progress bar, and the page with the JS bridge. Started with extra_url / extra_title,
 * also through the action ACTION_WEB_COMMON.
 */
public class CommonWebActivity extends BindPhoneResultActivity implements JsHost {
    @BindView(R.id.topBar)
    TopBar topBar;
    CommonWebView webView;
    ProgressBar progressBar;
    private JSHandler jsHandler;
    private String title = "";
    private String url = "";

    /**
     * From a context that is not an activity, such as the application context, the intent needs
     * FLAG_ACTIVITY_NEW_TASK, because Android refuses to start an activity from such a context
     * without it.
     */
    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, CommonWebActivity.class);
        intent.putExtra("extra_title", title);
        intent.putExtra("extra_url", url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void launch(Activity activity, String title, String url) {
        start(activity, title, url);
    }

    @SuppressLint("AddJavascriptInterface")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_web);
        ButterKnife.bind(this);
        webView = (CommonWebView) findViewById(R.id.common_webview);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        Intent intent = getIntent();
        // When an extra is missing, title and url stay at the empty string rather than becoming
        // null, and that value then reaches resolveTitle and loadWebUrl.
        if (intent.getStringExtra("extra_title") != null) {
            title = intent.getStringExtra("extra_title");
        }
        if (intent.getStringExtra("extra_url") != null) {
            url = intent.getStringExtra("extra_url");
        }
        // The left icon goes back through the page history first, via onBackPressed; the left text
        // closes the screen at once and is shown only when there is history.
        topBar.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        topBar.setLeftText(R.string.web_close);
        topBar.getLeftTv().setVisibility(View.GONE);
        topBar.setLeftTextClick(new CloseClickListener(this));
        topBar.hideRightIcon();
        updateTitle();

        // The bridge object is added before loadWebUrl, because a WebView exposes added interfaces
        // only to pages loaded after the call.
        webView.setWebViewClient(new PageViewClient(this));
        webView.setWebChromeClient(new ProgressChromeClient());
        jsHandler = new JSHandler();
        jsHandler.setmWebView(webView, this, this);
        getLifecycle().addObserver(jsHandler);
        AppHelper.appendUserAgent(webView);
        webView.addJavascriptInterface(jsHandler, "WebViewJavascriptBridge");
        webView.loadWebUrl(url);
    }

    public JSHandler getJsHandler() {
        return jsHandler;
    }

    /**
     * The title the page was opened with, while it is on its first page; after that the page's
     * own title; the app name when neither is set.
     */
    String resolveTitle() {
        // For example, a screen opened with title "Help" shows "Help" on its first page, where
        // canGoBack is false, and shows the page's own title after a link is followed. An empty
        // choice falls back to the page title, and a result that is empty or starts with "http",
        // such as a bare address, becomes the app name.
        String result = webView != null && webView.canGoBack() ? webView.getTitle() : title;
        if (TextUtils.isEmpty(result) && webView != null) {
            result = webView.getTitle();
        }
        if (TextUtils.isEmpty(result) || result.startsWith("http")) {
            result = getString(R.string.app_name);
        }
        return result;
    }

    private void updateTitle() {
        topBar.setTitle(resolveTitle());
        // The close text appears only when there is history to skip; with none, back already
        // closes the screen.
        topBar.getLeftTv().setVisibility(webView != null && webView.canGoBack() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page history first and leaves the screen only once the first page
        // is reached.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of activities started through jsStartActivityForResult arrive here and are
        // forwarded to the JSHandler.
        jsHandler.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void jsStartActivityForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void jsSetTitle(String title) {
        topBar.setTitle(title);
    }

    @Override
    public void jsSetTitleAndSubtitle(CharSequence title, CharSequence subtitle) {
        topBar.setBigTitle(title, subtitle);
    }

    @Override
    public void jsOpenShare(final ShareInfo info) {
        // With sharing switched off in preferences, the right icon gets no click listener, so a
        // share request from the page has no effect.
        if (!PreferencesManager.getInstance().isShareOn()) {
            return;
        }
        // Each call replaces the previous listener, so the latest ShareInfo from the page is the
        // one that gets shared.
        topBar.setRightIconClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareDialog(CommonWebActivity.this, null, info, info.share_type, info.getShareMethod()).show();
            }
        });
    }

    @Override
    public void jsRefreshIfNeed(boolean refreshByJS) {
        if (refreshByJS) {
            webView.reload();
        }
    }

    @Override
    public void jsHideNavBar(boolean hide) {
        topBar.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    @Override
    public void jsFinishActivityIf() {
        finish();
    }

    class ProgressChromeClient extends BaseWebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // The bar stays visible while the page loads and hides once progress reaches 100.
            progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
            progressBar.setProgress(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // A page title can arrive after onPageFinished, so the bar is refreshed here as well.
            updateTitle();
        }
    }

    class PageViewClient extends BaseWebViewClient {
        PageViewClient(Context context) {
            super(context);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Links of other schemes are dropped, as on the other web screens.
            if (!url.startsWith("http") && !url.startsWith("umeng")) {
                // Returning true stops the WebView from loading the link; https links pass this
                // check because they also start with "http".
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            updateTitle();
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the load instead of proceeding, and the base client's
            // handling is not called.
            handler.cancel();
        }
    }
}
