/*
 * Shows a deal passed as JSON in extra_deal, with the deal's H5 page in the main WebView behind a
 * JavaScript bridge. The coupon page is loaded into a second WebView only when its layer is
 * opened. The bridge is a JSHandler that observes the lifecycle, is exposed as
 * WebViewJavascriptBridge and calls back through the JsHost methods to start activities for
 * results, change titles, reload or finish. A back press closes the coupon layer first, then walks
 * back through the main page's history, and only then leaves the screen.
 */
package com.fenmera.cpc.main.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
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
import com.fenmera.cpc.model.SimpleDeal;

import butterknife.ButterKnife;
import unnamed.AppHelper;
import unnamed.BindPhoneResultActivity;
import unnamed.JsonObject;

/**
 * A deal with a hidden coupon: the deal's page, and over it, from the bottom bar, the coupon page
 * in its own layer (closed by the mask or the close button).
 */
public class TaoHiddenCouponActivity extends BindPhoneResultActivity implements JsHost {
    CommonWebView mWebView;
    ProgressBar mPBar;
    ImageView mTitleBackImg;
    ImageView mTitleQuitImg;
    TextView mTitleTv;
    LinearLayout mBottomBar;
    TextView mSubTitleTv;
    TextView mCorrectTv;
    TextView mToCouponTv;
    TextView mToDetailTv;
    View mMaskView;
    CommonWebView mCouponWebView;
    LinearLayout mCouponLayout;

    /**
     * Never null after onCreate; a missing extra yields an empty SimpleDeal with no links.
     */
    private SimpleDeal deal;
    private JSHandler jsHandler;

    public static void start(Activity activity, SimpleDeal deal) {
        Intent intent = new Intent(activity, TaoHiddenCouponActivity.class);
        // The deal travels as Gson JSON and is read back with the same gson instance in onCreate.
        intent.putExtra("extra_deal", JsonObject.gson.toJson(deal));
        activity.startActivity(intent);
    }

    @SuppressLint("AddJavascriptInterface")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tao_hidden_coupon);
        ButterKnife.bind(this);
        deal = JsonObject.gson.fromJson(getIntent().getStringExtra("extra_deal"), SimpleDeal.class);
        // Gson returns null for a null string, so a start without the extra still gets a deal
        // object.
        if (deal == null) {
            deal = new SimpleDeal();
        }
        // Falls back to the app name when the deal has no title.
        mTitleTv.setText(TextUtils.isEmpty(deal.getTitle()) ? getString(R.string.app_name) : deal.getTitle());
        mSubTitleTv.setText(deal.getExpireTime());
        // The subtitle line collapses when there is no expiry time.
        mSubTitleTv.setVisibility(TextUtils.isEmpty(deal.getExpireTime()) ? View.GONE : View.VISIBLE);

        mWebView.setWebViewClient(new TaoBaseWebViewClient(this));
        mWebView.setWebChromeClient(new BaseWebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bar hides only at 100 percent, and any lower value shows it again, e.g. when
                // the next page starts loading.
                mPBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                mPBar.setProgress(newProgress);
            }
        });
        // The coupon view gets its own client but no chrome client and no bridge, so only the main
        // page can call into JSHandler.
        mCouponWebView.setWebViewClient(new TaoBaseWebViewClient(this));
        jsHandler = new JSHandler();
        jsHandler.setmWebView(mWebView, this, this);
        getLifecycle().addObserver(jsHandler);
        // The user agent is extended before the first load, so the page already sees it.
        AppHelper.appendUserAgent(mWebView);
        // Added before loadWebUrl, so the bridge exists when the page's scripts first run.
        mWebView.addJavascriptInterface(jsHandler, "WebViewJavascriptBridge");
        mWebView.loadWebUrl(deal.getH5_link());
    }

    boolean isCouponShown() {
        // The coupon layer's visibility is the only flag onBackPressed reads.
        return mCouponLayout.getVisibility() == View.VISIBLE;
    }

    private void showCoupon(boolean show) {
        mCouponLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        mMaskView.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            // The coupon page loads again each time the layer opens; closing only hides it.
            mCouponWebView.loadWebUrl(deal.getH5_coupon_url());
        }
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        // The back icon goes through onBackPressed, so it closes the layer or walks the page
        // history, while the quit icon finishes at once.
        if (id == R.id.img_title_back) {
            onBackPressed();
        } else if (id == R.id.img_title_quit) {
            finish();
        } else if (id == R.id.bottom_layout) {
            showCoupon(true);
        } else if (id == R.id.view_mask || id == R.id.btn_close) {
            showCoupon(false);
        } else if (id == R.id.tv_correct) {
            // The target is named by a class-name string rather than a class reference, with the
            // deal id and view type as extras.
            Intent intent = new Intent().setClassName(this, "com.fenmera.cpc.main.activity.CorrectDealDetailActivity");
            intent.putExtra("extra_deal_id", deal.getDealId());
            intent.putExtra("extra_view_type", deal.getView_type());
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        if (isCouponShown()) {
            showCoupon(false);
        } else if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The bridge receives every result, including results of requests it did not start through
        // jsStartActivityForResult.
        super.onActivityResult(requestCode, resultCode, data);
        jsHandler.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void jsStartActivityForResult(Intent intent, int requestCode) {
        // Lets the bridge start activities whose results come back through onActivityResult.
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void jsSetTitle(String title) {
        mTitleTv.setText(title);
    }

    @Override
    public void jsSetTitleAndSubtitle(CharSequence title, CharSequence subtitle) {
        mTitleTv.setText(title);
        mSubTitleTv.setText(subtitle);
        // Unlike onCreate, this shows the subtitle even when it is empty.
        mSubTitleTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void jsRefreshIfNeed(boolean refreshByJS) {
        // Reloads only the main page, and only when it is asked with true.
        if (refreshByJS) {
            mWebView.reload();
        }
    }

    @Override
    public void jsFinishActivityIf() {
        finish();
    }
}
