/*
 * Hosts a CommonWebView under a title bar with back and quit buttons and a progress bar. onCreate
 * binds the views and installs two inner clients: ProgressChromeClient drives the progress bar,
 * and PageViewClient handles page events. PageViewClient filters navigation, cancels loads with
 * SSL errors and, when a page finishes, refreshes the title, toggles the quit button and calls the
 * onPageLoaded hook. computeTitle picks the title shown: the page's own title once there is back
 * history, otherwise the one set through setPageTitle.
 */
package com.fenmera.cpc.main.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenmera.cpc.R;
import com.fenmera.cpc.h5.webview.BaseWebChromeClient;
import com.fenmera.cpc.h5.webview.BaseWebViewClient;
import com.fenmera.cpc.h5.webview.CommonWebView;

import unnamed.BindPhoneResultActivity;
import unnamed.Logger;
import android.net.http.SslError;

public class BaseCommonWebActivity extends BindPhoneResultActivity {
    @BindView(R.id.title_layout)
    RelativeLayout mTitleLayout;
    @BindView(R.id.common_webview)
    CommonWebView mWebView;
    @BindView(R.id.progress_bar)
    ProgressBar mPBar;
    @BindView(R.id.img_title_back)
    ImageView mTitleBackImg;
    @BindView(R.id.img_title_quit)
    ImageView mTitleQuitImg;
    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.tv_right)
    TextView mRightTv;
    private BaseCommonWebActivity.PageViewClient viewClient;
    private BaseCommonWebActivity.ProgressChromeClient chromeClient;
    private String title;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_common_web);
        // Must run before the clients are installed, because it fills mWebView and the other bound
        // fields.
        ButterKnife.bind(this);
        title=getString(R.string.app_name);

        viewClient = new BaseCommonWebActivity.PageViewClient(this);
        chromeClient = new BaseCommonWebActivity.ProgressChromeClient();
        mWebView.setWebViewClient(viewClient);
        mWebView.setWebChromeClient(chromeClient);
    }

    private void refreshTitle() {
        mTitleTv.setText(computeTitle());
    }

    protected void setPageTitle(String title) {
        // This title shows only while the web view has no back history. After that, computeTitle
        // uses the page's own title.
        this.title = title;
        refreshTitle();
    }

    class ProgressChromeClient extends BaseWebChromeClient {
        private ProgressChromeClient() {
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // The bar is shown on every progress event and hidden again at 100, so each new load
            // brings it back.
            mPBar.setVisibility(View.VISIBLE);
            mPBar.setProgress(newProgress);
            if (newProgress == 100) {
                mPBar.setVisibility(View.GONE);
            }
        }
    }

    class PageViewClient extends BaseWebViewClient {

        public PageViewClient(Context context) {
            super(context);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.logDebug("zoz", "CWA shouldOverrideUrlLoading -- url=" + url);
            if (!url.startsWith("http") && !url.startsWith("umeng")) {
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            refreshTitle();
            // The quit button only appears when back would move through the page history rather
            // than close the activity.
            if (mWebView != null && mWebView.canGoBack()) {
                mTitleQuitImg.setVisibility(View.VISIBLE);
            } else {
                mTitleQuitImg.setVisibility(View.GONE);
            }

            onPageLoaded(view, url);

        }

        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling aborts the load on any certificate error.
            handler.cancel();
        }
    }

    private String computeTitle() {
        String title;
        if (mWebView.canGoBack()) {
            title = mWebView.getTitle();
            if (title.startsWith("http")) {
                title = getString(R.string.app_name);
            }
        } else {
            title = this.title;
        }
        // Covers both an empty page title and an empty title passed to setPageTitle.
        if (TextUtils.isEmpty(title)) {
            title = getString(R.string.app_name);
        }
        return title;
    }

    protected WebViewClient getWebViewClient() {
        return viewClient;
    }

    protected WebChromeClient getWebChromeClient() {
        return chromeClient;
    }

    @OnClick({R.id.img_title_back, R.id.img_title_quit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_title_back:
                // Back walks the web history first and closes the activity only when there is
                // none; quit always closes it.
                if (mWebView != null && mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.img_title_quit:
                finish();
                break;
        }
    }

    /**
     * Hook called after every finished page, once the title and quit button are updated; it does
     * nothing here.
     */
    protected void onPageLoaded(WebView view, String url) {

    }

    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
