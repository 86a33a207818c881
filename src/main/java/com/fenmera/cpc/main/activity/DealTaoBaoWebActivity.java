/*
 * Shows a Taobao deal in a WebView, either the item's detail page or its coupon page, chosen by
 * the type that start() derives from the deal. onCreate reads the deal fields from the intent and
 * sets the title and bottom texts for that type. It then installs a web client that drives the
 * loading and error views, registers the JSHandler as bridge and lifecycle observer, and calls
 * loadPage. pageUrl decides the address, and both loadPage and openShare use it, so the shared
 * link matches the page shown. Clicks on the title bar and bottom bar all arrive in onClick, which
 * dispatches by view id.
 */
package com.fenmera.cpc.main.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenmera.cpc.R;
import com.fenmera.cpc.h5.JSHandler;
import com.fenmera.cpc.h5.JsHost;
import com.fenmera.cpc.h5.webview.BaseWebChromeClient;
import com.fenmera.cpc.h5.webview.CommonWebView;
import com.fenmera.cpc.h5.webview.TaoBaseWebViewClient;
import com.fenmera.cpc.model.ItemDeal;
import com.fenmera.cpc.view.ErrorView;
import com.fenmera.cpc.view.PulldownLayout;
import com.garlavik.cd.framework.model.Deal;
import com.garlavik.cd.share.model.ShareInfo;
import com.google.gson.JsonObject;

import butterknife.ButterKnife;
import unnamed.AppHelper;
import unnamed.BindPhoneResultActivity;
import unnamed.ErrorReporter;
import unnamed.ShareDialog;
import unnamed.TaoBaoUtil;

/**
 * A Taobao deal's page (extra_type 1: the item's detail page; 2: its uland coupon page,
 * extra_coupon_url) in a web view served by TaoBaseWebViewClient. The title bar shares the deal
 * or opens the correction report; the bottom bar opens the item through the trade SDK.
 */
public class DealTaoBaoWebActivity extends BindPhoneResultActivity implements JsHost {
    /**
     * The item id is appended to this prefix to build the detail page address.
     */
    static final String DETAIL_URL = "https://item.taobao.com/item.htm?id=";

    ImageView titleBackImg;
    ImageView mTitleQuitImg;
    TextView mTitleTv;
    TextView titleSubTv;
    ImageView mTitleShareImg;
    CommonWebView mWebView;
    ProgressBar mPBar;
    PulldownLayout mPulldownLayout;
    TextView mBottomTitleTv;
    LinearLayout mLoadingView;
    LinearLayout mBottomLayout;
    ImageView mTitleCorrectImg;
    ErrorView mErrorView;
    ImageView mTitleFavoriteImg;

    private int dealId;
    private String taobaoId;
    private int viewType;
    private int type;
    private String couponUrl;
    private String title;
    private JSHandler jsHandler;

    public static void start(Context context, ItemDeal deal) {
        Intent intent = new Intent(context, DealTaoBaoWebActivity.class);
        intent.putExtra("extra_deal_id", deal.getId());
        intent.putExtra("extra_taobao_id", deal.getTaobao_id());
        intent.putExtra("extra_view_type", deal.getView_type());
        // A deal with a coupon address opens as type 2 and one without opens as type 1; for
        // example, an empty coupon_url gives type 1.
        boolean uland = !TextUtils.isEmpty(deal.getCoupon_url());
        intent.putExtra("extra_type", uland ? 2 : 1);
        intent.putExtra("extra_coupon_url", deal.getCoupon_url());
        intent.putExtra("extra_title", deal.getTitle());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @SuppressLint("AddJavascriptInterface")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deal_taobao_web);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        dealId = intent.getIntExtra("extra_deal_id", 0);
        taobaoId = intent.getStringExtra("extra_taobao_id");
        viewType = intent.getIntExtra("extra_view_type", 0);
        // Without this extra, the screen behaves as a detail page.
        type = intent.getIntExtra("extra_type", 1);
        couponUrl = intent.getStringExtra("extra_coupon_url");
        title = intent.getStringExtra("extra_title");

        mTitleTv.setText(type == 2 ? R.string.tao_title_coupon : R.string.tao_title_detail);
        titleSubTv.setVisibility(View.GONE);
        mTitleFavoriteImg.setVisibility(View.GONE);
        mBottomTitleTv.setText(type == 2 ? R.string.tao_bottom_coupon : R.string.tao_bottom_detail);
        // The bottom bar opens the item by its Taobao id, so it is hidden when there is no id.
        mBottomLayout.setVisibility(TextUtils.isEmpty(taobaoId) ? View.GONE : View.VISIBLE);

        mWebView.setWebViewClient(new TaoBaseWebViewClient(this) {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // A retry or any new navigation clears the error view left by an earlier failure.
                mErrorView.setVisibility(View.GONE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The loading view hides on finish or on error, whichever comes; the quit icon
                // appears only when there is history to skip.
                mLoadingView.setVisibility(View.GONE);
                mTitleQuitImg.setVisibility(mWebView.canGoBack() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                mLoadingView.setVisibility(View.GONE);
                // The error view stays until the next page starts, and tapping it calls loadPage
                // again.
                mErrorView.setVisibility(View.VISIBLE);
            }
        });
        mWebView.setWebChromeClient(new BaseWebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                mPBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                mPBar.setProgress(newProgress);
            }
        });
        jsHandler = new JSHandler();
        jsHandler.setmWebView(mWebView, this, this);
        getLifecycle().addObserver(jsHandler);
        AppHelper.appendUserAgent(mWebView);
        mWebView.addJavascriptInterface(jsHandler, "WebViewJavascriptBridge");
        loadPage();
    }

    /** The page this screen shows: the coupon page for type 2, else the item's detail page. */
    String pageUrl() {
        // For example, type 2 with an empty coupon address falls back to the detail page, and with
        // no Taobao id either, the result is the empty string.
        if (type == 2 && !TextUtils.isEmpty(couponUrl)) {
            return couponUrl;
        }
        return TextUtils.isEmpty(taobaoId) ? "" : DETAIL_URL + taobaoId;
    }

    private void loadPage() {
        // Both views are reset first, so a retry does not show the old error behind the loading
        // view.
        mErrorView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.VISIBLE);
        mWebView.loadWebUrl(pageUrl());
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.title_back_img) {
            onBackPressed();
        } else if (id == R.id.title_quit_img) {
            finish();
        } else if (id == R.id.title_share_img) {
            openShare();
        } else if (id == R.id.title_correct_img) {
            // The screen is opened by class name, with the same extra keys that
            // CorrectDealDetailActivity reads.
            Intent intent = new Intent().setClassName(this, "com.fenmera.cpc.main.activity.CorrectDealDetailActivity");
            intent.putExtra("extra_deal_id", dealId);
            intent.putExtra("extra_view_type", viewType);
            startActivity(intent);
        } else if (id == R.id.bottom_layout) {
            TaoBaoUtil.openItemDetail(this, taobaoId);
        } else if (id == R.id.error_view) {
            // A retry loads the screen's starting address, whichever page failed.
            loadPage();
        }
    }

    private void openShare() {
        try {
            JsonObject json = new JsonObject();
            json.addProperty("id", String.valueOf(dealId));
            // An empty title falls back to the common share title string.
            json.addProperty("title", TextUtils.isEmpty(title) ? getString(R.string.app_share_common_title) : title);
            json.addProperty("content", getString(R.string.app_share_common_content));
            json.addProperty("out_url", pageUrl());
            // The Deal passed to the dialog carries the same id, view type and title as the JSON.
            Deal deal = new Deal();
            deal.setId(dealId);
            deal.setView_type(viewType);
            deal.setTitle(title);
            // ShareInfo is built from the JSON text; any exception while building or showing is
            // reported, and no dialog appears.
            ShareInfo info = new ShareInfo(json.toString());
            new ShareDialog(this, deal, info, 2, ShareInfo.getShareTypes()).show();
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page history first and leaves the screen only on the first page.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of activities started for the page are forwarded to the JSHandler.
        jsHandler.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void jsStartActivityForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void jsSetTitle(String title) {
        mTitleTv.setText(title);
    }

    @Override
    public void jsSetTitleAndSubtitle(CharSequence title, CharSequence subtitle) {
        mTitleTv.setText(title);
        titleSubTv.setText(subtitle);
        // The subtitle, hidden in onCreate, becomes visible only when a page sets one.
        titleSubTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void jsRefreshIfNeed(boolean refreshByJS) {
        if (refreshByJS) {
            // A refresh requested by the page goes through loadPage, so it returns to the starting
            // address with the loading view shown, rather than reloading the current page.
            loadPage();
        }
    }

    @Override
    public void jsFinishActivityIf() {
        finish();
    }
}
