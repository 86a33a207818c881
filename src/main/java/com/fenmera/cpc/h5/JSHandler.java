/*
 * Carries out a web page's requests from inside a WebView. setmWebView must run first, since every
 * bridge method reads the web view, activity and host it stores, and the photo and reminder
 * helpers it builds. Incoming data goes through json(), which turns bad input into an empty
 * object. Results go back through answerCode or nativeCallBackJs, which posts the page call to the
 * UI thread. Bridge methods are called on a WebView thread other than the UI thread, so view and
 * host work is wrapped in runOnUi. The host passes activity results in through onActivityResult
 * and clean-up through the lifecycle's onDestroy; setBlockRefresh arms a one-shot flag that
 * view_didappear consumes.
 */
package com.fenmera.cpc.h5;

import android.app.Activity;
import android.arch.lifecycle.DefaultLifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.fenmera.cpc.h5.webview.CommonWebView;
import com.fenmera.cpc.main.activity.CommonWebActivity;
import com.fenmera.cpc.model.SimpleDeal;
import com.garlavik.cd.share.model.ShareInfo;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;

import okhttp3.ResponseBody;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import unnamed.AppConfig;
import unnamed.ErrorReporter;
import unnamed.FileUtils;
import unnamed.HttpClientProvider;
import unnamed.JsonObject;
import unnamed.LoginGuard;
import unnamed.LoginHelper;
import unnamed.LoginListener;
import unnamed.ParamBuilder;
import unnamed.ParamJsonUtils;
import unnamed.PreferencesManager;
import unnamed.SchemeRouter;
import unnamed.SessionManager;
import unnamed.ShareDialog;
import unnamed.StatusBarUtil;
import unnamed.StringUtil;
import unnamed.SystemUtil;
import unnamed.TaoBaoUtil;

/**
 * The object a page reaches as "WebViewJavascriptBridge": each method takes the page's JSON data
 * and the name of a page function, and answers by calling javascript:callback(json) on the UI
 * thread. Screen-level actions go to the JsHost; photos go to a PhotoUploader and H5 sale
 * reminders to a Reminder, which both get the host's activity results through
 * onActivityResult.
 */
public class JSHandler implements JSInterface, DefaultLifecycleObserver {
    /**
     * Prefix for the implicit intent actions used by open_native_search, open_category_list and
     * to_brand_detail, giving for example PKG + ".ACTION_SEARCH_ENTRY".
     */
    private static final String PKG = "com.huibotj.hui800cpsandroid";

    /**
     * Set only by setmWebView; until then nativeCallBackJs answers nothing and runOnUi drops its
     * work.
     */
    private CommonWebView mWebView;
    private Activity mActivity;
    private JsHost mJsHost;
    private PhotoUploader mPhotoUploader;
    private Reminder mReminder;
    /**
     * Created lazily by the first listenShareResult and registered on mActivity; onDestroy
     * unregisters it and sets it back to null.
     */
    private ShareResultReceiver mShareResultReceiver;
    /**
     * One-shot: view_didappear reads and clears it, so a true value suppresses exactly the next
     * reload check.
     */
    private boolean blockRefresh;

    public JSHandler() {
    }

    /**
     * Must be called before the page can reach any bridge method: the photo and reminder helpers
     * are built here around the given activity and host. Calling it again replaces both helpers
     * with new ones.
     */
    public void setmWebView(CommonWebView webView, Activity activity, JsHost jsHost) {
        mWebView = webView;
        mActivity = activity;
        mJsHost = jsHost;
        mPhotoUploader = new PhotoUploader(activity, this, jsHost);
        mReminder = new Reminder(activity, this);
    }

    public void setBlockRefresh(boolean blockRefresh) {
        this.blockRefresh = blockRefresh;
    }

    /**
     * Every result goes to both helpers, whichever of them started the request; each gets the same
     * request code, result code and data.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mPhotoUploader != null) {
            mPhotoUploader.onActivityResult(requestCode, resultCode, data);
        }
        if (mReminder != null) {
            mReminder.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        if (mReminder != null) {
            mReminder.onDestroy();
        }
        // Unregistering is wrapped so that a failure is only reported and does not break the
        // host's destruction. The field is then nulled, so any later listenShareResult registers a
        // fresh receiver.
        if (mShareResultReceiver != null) {
            try {
                mShareResultReceiver.unRegisterShareResultReceiver(mActivity);
            } catch (Exception e) {
                ErrorReporter.report(e);
            }
            mShareResultReceiver = null;
        }
    }

    /**
     * Calls the page function callback with json on the UI thread; no callback, no call.
     */
    public void nativeCallBackJs(final String json, final String callback) {
        // With no callback name there is nothing to call, so the reply is dropped. For example,
        // callback "onInfo" with json {"code":1} loads javascript:onInfo({"code":1}).
        if (TextUtils.isEmpty(callback) || mWebView == null || mActivity == null) {
            return;
        }
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The field is read again when the posted runnable actually runs on the UI thread,
                // not when it was posted.
                if (mWebView != null) {
                    mWebView.loadUrl("javascript:" + callback + "(" + json + ")");
                }
            }
        });
    }

    /**
     * Drops the work when no activity has been set, instead of throwing.
     */
    private void runOnUi(Runnable runnable) {
        if (mActivity != null) {
            mActivity.runOnUiThread(runnable);
        }
    }

    /** Parses data as a JSON object; bad or empty data gives an empty object. */
    private static JsonObject json(String data) {
        // Null or empty data skips parsing. Malformed JSON is reported and also yields an empty
        // object, so callers can read keys with getStringOrEmpty without null checks.
        try {
            if (!StringUtil.isNullString(data)) {
                return new JsonObject(data);
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
        return new JsonObject();
    }

    /**
     * Sends {"code": code}; the bridge uses 1 for success and 0 for failure.
     */
    private void answerCode(int code, String callback) {
        ParamBuilder builder = new ParamBuilder();
        builder.addParam("code", code);
        nativeCallBackJs(ParamJsonUtils.toJson(builder.getParams()), callback);
    }

    /**
     * A missing target, such as an implicit action no installed activity handles, is reported here
     * instead of crashing the bridge call.
     */
    private void startActivity(Intent intent) {
        try {
            mActivity.startActivity(intent);
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    /**
     * setClassName(Context, String) resolves the class inside the context's own package, so the
     * named activity has to belong to this app.
     */
    private Intent classIntent(String className) {
        return new Intent().setClassName(mActivity, className);
    }

    private static String nullToEmpty(String value) {
        return value == null ? "" : value;
    }

    /**
     * Only "1" and any casing of "true" count as true; "0", "", "yes" or a missing value are
     * false.
     */
    private static boolean isTrue(String value) {
        return "1".equals(value) || "true".equalsIgnoreCase(value);
    }

    // ---- page info ----

    @Override
    @JavascriptInterface
    public void get_nativeinfo(String data, final String callback) {
        nativeCallBackJs(H5InteractionUtil.get_nativeinfo(), callback);
    }

    @Override
    @JavascriptInterface
    public void get_userinfo(String data, final String callback) {
        ParamBuilder builder = new ParamBuilder();
        SessionManager session = SessionManager.getInstance();
        // Both checks are needed before getBaseUser() is dereferenced below. When logged out,
        // userid and phone are sent as "" while nickname and taobao_login are still reported.
        boolean login = session.isLogin() && session.getBaseUser() != null;
        builder.addParam("is_login", login ? 1 : 0);
        builder.addParam("userid", login ? nullToEmpty(session.getBaseUser().getId()) : "");
        builder.addParam("phone", login ? nullToEmpty(session.getBaseUser().getPhoneNumber()) : "");
        builder.addParam("nickname", PreferencesManager.getInstance().getStringWithDefault("nick_name", ""));
        builder.addParam("taobao_login", TaoBaoUtil.isLoggedIn() ? 1 : 0);
        nativeCallBackJs(ParamJsonUtils.toJson(builder.getParams()), callback);
    }

    @Override
    @JavascriptInterface
    public void get_pid(String data, String callback) {
        ParamBuilder builder = new ParamBuilder();
        builder.addParam("pid", nullToEmpty(SessionManager.getInstance().getPid()));
        nativeCallBackJs(ParamJsonUtils.toJson(builder.getParams()), callback);
    }

    @Override
    @JavascriptInterface
    public void get_allmethod(String data, String callback) {
        // Lists the names declared on JSInterface, not this class's private helpers, joined with
        // commas. Reflection returns them in no fixed order.
        StringBuilder names = new StringBuilder();
        for (Method method : JSInterface.class.getDeclaredMethods()) {
            if (names.length() > 0) {
                names.append(',');
            }
            names.append(method.getName());
        }
        ParamBuilder builder = new ParamBuilder();
        builder.addParam("methods", names.toString());
        nativeCallBackJs(ParamJsonUtils.toJson(builder.getParams()), callback);
    }

    @Override
    @JavascriptInterface
    public void get_middle_page_switch(String data, String callback) {
        ParamBuilder builder = new ParamBuilder();
        builder.addParam("switch", PreferencesManager.getInstance().isDetailMiddlePageOn() ? 1 : 0);
        nativeCallBackJs(ParamJsonUtils.toJson(builder.getParams()), callback);
    }

    /** {"method": name}: 1 when the bridge has that method. */
    @Override
    @JavascriptInterface
    public void is_app_support(String data, String callback) {
        // A missing key gives "", which matches no method name, so the answer is 0.
        String name = json(data).getStringOrEmpty("method");
        boolean supported = false;
        for (Method method : JSInterface.class.getDeclaredMethods()) {
            if (method.getName().equals(name)) {
                supported = true;
            }
        }
        ParamBuilder builder = new ParamBuilder();
        builder.addParam("support", supported ? 1 : 0);
        nativeCallBackJs(ParamJsonUtils.toJson(builder.getParams()), callback);
    }

    /** {"scheme": url}: 1 when SchemeRouter knows that scheme. */
    @Override
    @JavascriptInterface
    public void issupport_scheme(String data, String callback) {
        String scheme = json(data).getStringOrEmpty("scheme");
        ParamBuilder builder = new ParamBuilder();
        // An empty scheme answers 0 without consulting SchemeRouter.
        builder.addParam("support", !TextUtils.isEmpty(scheme) && SchemeRouter.isRegisteredScheme(scheme) ? 1 : 0);
        nativeCallBackJs(ParamJsonUtils.toJson(builder.getParams()), callback);
    }

    /**
     * Gives the same answer as get_push_setting.
     */
    @Override
    @JavascriptInterface
    public void check_push_setting(String data, String callback) {
        get_push_setting(data, callback);
    }

    @Override
    @JavascriptInterface
    public void get_push_setting(String data, String callback) {
        ParamBuilder builder = new ParamBuilder();
        // Reports whether notifications are enabled for the whole app, not for a particular
        // channel.
        builder.addParam("status", NotificationManagerCompat.from(mActivity).areNotificationsEnabled() ? 1 : 0);
        nativeCallBackJs(ParamJsonUtils.toJson(builder.getParams()), callback);
    }

    // ---- navigation ----

    /** {"url", "title"}: opens the url in a new web screen. */
    @Override
    @JavascriptInterface
    public void loadpage(String data, String callback) {
        // An empty url is ignored and no answer is sent; the title may be empty.
        JsonObject json = json(data);
        String url = json.getStringOrEmpty("url");
        if (!TextUtils.isEmpty(url)) {
            CommonWebActivity.start(mActivity, json.getStringOrEmpty("title"), url);
        }
    }

    /** {"url"}: loads the url in this page's web view. */
    @Override
    @JavascriptInterface
    public void load_internal_page(String data, String callback) {
        final String url = json(data).getStringOrEmpty("url");
        runOnUi(new Runnable() {
            @Override
            public void run() {
                mWebView.loadWebUrl(url);
            }
        });
    }

    @Override
    @JavascriptInterface
    public void goback(String data, String callback) {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                // Walks back through the web view's own history first; only when it has no history
                // does the host finish the screen.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    mJsHost.jsFinishActivityIf();
                }
            }
        });
    }

    @Override
    @JavascriptInterface
    public void close_current_page(String data, String callback) {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                mJsHost.jsFinishActivityIf();
            }
        });
    }

    @Override
    @JavascriptInterface
    public void refresh(String data, String callback) {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                mJsHost.jsRefreshIfNeed(true);
            }
        });
    }

    /** {"url"}: the url becomes the page's start, with the history before it dropped. */
    @Override
    @JavascriptInterface
    public void reset_default_url(String data, String callback) {
        final String url = json(data).getStringOrEmpty("url");
        runOnUi(new Runnable() {
            @Override
            public void run() {
                // Clearing comes before the load so that the old entries cannot be reached with
                // back from the new page.
                mWebView.clearHistory();
                mWebView.loadWebUrl(url);
            }
        });
    }

    @Override
    @JavascriptInterface
    public void open_native_search(String data, String callback) {
        startActivity(new Intent(PKG + ".ACTION_SEARCH_ENTRY"));
    }

    /** {"category_name", "title"}: the secondary category list. */
    @Override
    @JavascriptInterface
    public void open_category_list(String data, String callback) {
        JsonObject json = json(data);
        Intent intent = new Intent(PKG + ".ACTION_SECONDARY_LIST");
        intent.putExtra("extra_url_name", json.getStringOrEmpty("category_name"));
        intent.putExtra("extra_title", json.getStringOrEmpty("title"));
        startActivity(intent);
    }

    @Override
    @JavascriptInterface
    public void open_favorite_list(String data, String callback) {
        startActivity(classIntent("com.fenmera.cpc.main.activity.mine.FavActivity"));
    }

    @Override
    @JavascriptInterface
    public void open_feedback_page(String data, String callback) {
        startActivity(classIntent("com.fenmera.cpc.main.activity.mine.FeedBackNewActivity"));
    }

    @Override
    @JavascriptInterface
    public void open_setting_page(String data, String callback) {
        startActivity(classIntent("com.fenmera.cpc.main.activity.mine.SettingActivity"));
    }

    @Override
    @JavascriptInterface
    public void open_push_setting_page(String data, String callback) {
        // 10001 is passed as the request code for the notification settings screen.
        StatusBarUtil.openNotificationSettings(mActivity, 10001);
    }

    /** {"brand_id", "title"}: the brand session screen. */
    @Override
    @JavascriptInterface
    public void to_brand_detail(String data, String callback) {
        JsonObject json = json(data);
        Intent intent = new Intent(PKG + ".ACTION_BRAND_DETAIL");
        intent.putExtra("brand_id", json.getStringOrEmpty("brand_id"));
        intent.putExtra("extra_title", json.getStringOrEmpty("title"));
        startActivity(intent);
    }

    @Override
    @JavascriptInterface
    public void to_tbDetail(String data, String callback) {
        H5InteractionUtil.to_tbDetail(mActivity, data);
    }

    @Override
    @JavascriptInterface
    public void to_ulandcoupon(String data, String callback) {
        H5InteractionUtil.to_ulandcoupon(mActivity, data);
    }

    /** data is the deal: {"taobaoId", "dealId", "h5_coupon_url", "title", ...}. */
    @Override
    @JavascriptInterface
    public void to_hideCoupon(String data, String callback) {
        try {
            // Gson maps the raw data straight onto SimpleDeal. A syntax error is caught and
            // reported below, and null or empty data yields null, which skips the open.
            final SimpleDeal deal = JsonObject.gson.fromJson(data, SimpleDeal.class);
            if (deal != null) {
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        TaoBaoUtil.openHiddenCoupon(mActivity, deal);
                    }
                });
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    /** {"url"}: a Tmall or Taobao shop through the trade SDK. */
    @Override
    @JavascriptInterface
    public void open_tmall_or_taobao_shop(String data, String callback) {
        final String url = json(data).getStringOrEmpty("url");
        if (!TextUtils.isEmpty(url)) {
            runOnUi(new Runnable() {
                @Override
                public void run() {
                    TaoBaoUtil.openShopPage(mActivity, url);
                }
            });
        }
    }

    @Override
    @JavascriptInterface
    public void open_weixin_app(String data, String callback) {
        // The package manager returns null when that package is not installed, which answers code
        // 0 after the toast.
        Intent intent = mActivity.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
        if (intent == null) {
            SystemUtil.showToast(mActivity, "请安装微信客户端！");
            answerCode(0, callback);
        } else {
            startActivity(intent);
            answerCode(1, callback);
        }
    }

    // ---- account ----

    /** Opens the login; answers {"code": 1} when logged in, 0 otherwise. */
    @Override
    @JavascriptInterface
    public void login(String data, final String callback) {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                // The cast requires the host activity to be a FragmentActivity, because LoginGuard
                // needs its support fragment manager. Each listener outcome answers the page
                // exactly through answerCode.
                new LoginGuard(((FragmentActivity) mActivity).getSupportFragmentManager(), new LoginListener() {
                    @Override
                    public void onLoginSuccess(boolean hasAuth) {
                        answerCode(1, callback);
                    }

                    @Override
                    public void onLoginFail(int reason) {
                        answerCode(0, callback);
                    }
                }).login(true, false);
            }
        });
    }

    @Override
    @JavascriptInterface
    public void logout(String data, String callback) {
        // The page always receives code 1, whatever logout did.
        LoginHelper.logout();
        answerCode(1, callback);
    }

    @Override
    @JavascriptInterface
    public void auth_by_taobao(String data, final String callback) {
        // The SDK result codes and message are not forwarded; the page sees only 1 or 0.
        TaoBaoUtil.login(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int code) {
                answerCode(1, callback);
            }

            @Override
            public void onFailure(int code, String msg) {
                answerCode(0, callback);
            }
        });
    }

    /** {"nickname"}: kept as the user's nick name. */
    @Override
    @JavascriptInterface
    public void setNickName(String data, String callback) {
        String name = json(data).getStringOrEmpty("nickname");
        // An empty nickname stores nothing and answers 0; any other name is saved and answers 1.
        if (!TextUtils.isEmpty(name)) {
            PreferencesManager.getInstance().putString("nick_name", name);
        }
        answerCode(TextUtils.isEmpty(name) ? 0 : 1, callback);
    }

    // ---- page chrome ----

    /** {"title", "sub_title"}. */
    @Override
    @JavascriptInterface
    public void set_title(String data, String callback) {
        JsonObject json = json(data);
        final String title = json.getStringOrEmpty("title");
        final String subTitle = json.getStringOrEmpty("sub_title");
        runOnUi(new Runnable() {
            @Override
            public void run() {
                // An empty subtitle selects the title-only form, so an earlier subtitle is
                // replaced instead of being shown blank.
                if (TextUtils.isEmpty(subTitle)) {
                    mJsHost.jsSetTitle(title);
                } else {
                    mJsHost.jsSetTitleAndSubtitle(title, subTitle);
                }
            }
        });
    }

    /** {"title", "countdown"}: the title with the countdown text under it. */
    @Override
    @JavascriptInterface
    public void show_navcountdown(String data, String callback) {
        JsonObject json = json(data);
        final String title = json.getStringOrEmpty("title");
        final String countdown = json.getStringOrEmpty("countdown");
        runOnUi(new Runnable() {
            @Override
            public void run() {
                mJsHost.jsSetTitleAndSubtitle(title, countdown);
            }
        });
    }

    /** {"hide": 1 or 0}. */
    @Override
    @JavascriptInterface
    public void hide_or_show_navbar(String data, String callback) {
        // "1" or "true" hides the bar; any other value, including a missing key, shows it.
        final boolean hide = isTrue(json(data).getStringOrEmpty("hide"));
        runOnUi(new Runnable() {
            @Override
            public void run() {
                mJsHost.jsHideNavBar(hide);
            }
        });
    }

    /** {"color": "#rrggbb"}: the status bar colour. */
    @Override
    @JavascriptInterface
    public void set_status(String data, String callback) {
        final String color = json(data).getStringOrEmpty("color");
        // Window.setStatusBarColor exists only from Lollipop, so older devices return silently, as
        // does an empty colour.
        if (TextUtils.isEmpty(color) || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        runOnUi(new Runnable() {
            @Override
            public void run() {
                try {
                    mActivity.getWindow().setStatusBarColor(Color.parseColor(color));
                } catch (IllegalArgumentException e) {
                    ErrorReporter.report(e);
                }
            }
        });
    }

    /** {"close": 1 or 0}: turns the native pull-to-refresh off or on. */
    @Override
    @JavascriptInterface
    public void close_native_refresh(String data, String callback) {
        // The fallback "1" is a value isTrue accepts.
        final boolean close = isTrue(json(data).getStringOrDefault("close", "1"));
        runOnUi(new Runnable() {
            @Override
            public void run() {
                mJsHost.jsCloseNativeRefresh(close);
            }
        });
    }

    /** The page is shown again: it reloads when the login changed, unless a result blocked it. */
    @Override
    @JavascriptInterface
    public void view_didappear(String data, String callback) {
        // The flag is copied and cleared before anything else, so only one appearance is skipped
        // per setBlockRefresh(true).
        final boolean blocked = blockRefresh;
        blockRefresh = false;
        if (!blocked) {
            runOnUi(new Runnable() {
                @Override
                public void run() {
                    mJsHost.jsRefreshIfNeed(false);
                }
            });
        }
    }

    // ---- share ----

    private ShareInfo shareInfo(String data) {
        // Returns null when the data cannot be turned into a ShareInfo, which makes the share
        // methods do nothing or answer 0.
        try {
            return new ShareInfo(data);
        } catch (Exception e) {
            ErrorReporter.report(e);
            return null;
        }
    }

    /** data is the share info: the host shows its share icon for it. */
    @Override
    @JavascriptInterface
    public void open_share(String data, String callback) {
        final ShareInfo info = shareInfo(data);
        if (info != null) {
            runOnUi(new Runnable() {
                @Override
                public void run() {
                    mJsHost.jsOpenShare(info);
                }
            });
        }
    }

    /** data is the share info: the share sheet opens at once. */
    @Override
    @JavascriptInterface
    public void openShareDialog(String data, String callback) {
        final ShareInfo info = shareInfo(data);
        if (info != null) {
            runOnUi(new Runnable() {
                @Override
                public void run() {
                    new ShareDialog(mActivity, null, info, info.share_type, info.getShareMethod()).show();
                }
            });
        }
    }

    /** Like openShareDialog, answering {"code": 1} on a share and 0 on a failure. */
    @Override
    @JavascriptInterface
    public void createShare(String data, String callback) {
        // The listener is installed before the sheet opens, so a share result that arrives quickly
        // still reaches this callback.
        listenShareResult(callback);
        openShareDialog(data, callback);
    }

    /** The share info plus {"channel": type}: shares to that channel without the sheet. */
    @Override
    @JavascriptInterface
    public void shareWithChannel(String data, String callback) {
        final ShareInfo info = shareInfo(data);
        // A missing, zero or negative channel, or share info that does not parse, answers 0 at
        // once and opens nothing.
        final int channel = json(data).getIntOrDefault("channel", 0);
        if (info == null || channel <= 0) {
            answerCode(0, callback);
            return;
        }
        // Registered before the UI work is posted, so the share's result comes back to this
        // callback.
        listenShareResult(callback);
        runOnUi(new Runnable() {
            @Override
            public void run() {
                new ShareDialog(mActivity, null, info, info.share_type, new int[]{channel}).setReviveShareType(channel);
            }
        });
    }

    private void listenShareResult(final String callback) {
        // One receiver serves the whole handler. Each call replaces its listener, so only the
        // callback of the latest createShare or shareWithChannel gets answered.
        if (mShareResultReceiver == null) {
            mShareResultReceiver = new ShareResultReceiver();
            mShareResultReceiver.registerShareResultReceiver(mActivity);
        }
        mShareResultReceiver.setOnShareResultListener(new ShareResultReceiver.ShareResultListener() {
            @Override
            public void shareSuccess() {
                answerCode(1, callback);
            }

            @Override
            public void shareFailed() {
                answerCode(0, callback);
            }
        });
    }

    // ---- photo ----

    @Override
    @JavascriptInterface
    public void select_avater(String data, String callback) {
        // The photo calls delegate to the PhotoUploader built in setmWebView, and they fail if
        // that has not run.
        mPhotoUploader.select_avater(data, callback);
    }

    @Override
    @JavascriptInterface
    public void open_cameraWidget(String data, String callback) {
        mPhotoUploader.open_cameraWidget(data, callback);
    }

    @Override
    @JavascriptInterface
    public void upload_avater(String data, String callback) {
        // upload_avater and start_upload differ only in the boolean passed to uploadPic.
        mPhotoUploader.uploadPic(data, callback, true);
    }

    @Override
    @JavascriptInterface
    public void start_upload(String data, String callback) {
        mPhotoUploader.uploadPic(data, callback, false);
    }

    // ---- the rest ----

    @Override
    @JavascriptInterface
    public void sale_reminder(String data, final String callback) {
        // The reminder runs on the UI thread and receives the page's data and callback unchanged.
        final String json = data;
        runOnUi(new Runnable() {
            @Override
            public void run() {
                mReminder.saleReminder(json, callback);
            }
        });
    }

    @Override
    @JavascriptInterface
    public void tracklogs(String data, String callback) {
        H5InteractionUtil.tracklogs(mActivity, data);
    }

    @Override
    @JavascriptInterface
    public void copyText(String data, String callback) {
        H5InteractionUtil.copyText(data);
    }

    /** {"msg"}. */
    @Override
    @JavascriptInterface
    public void toast(String data, String callback) {
        final String msg = json(data).getStringOrEmpty("msg");
        // An empty message shows no toast.
        if (!TextUtils.isEmpty(msg)) {
            runOnUi(new Runnable() {
                @Override
                public void run() {
                    SystemUtil.showToast(mActivity, msg);
                }
            });
        }
    }

    /** {"url"}: the picture is saved to the Pictures folder; answers {"code": 1} or 0. */
    @Override
    @JavascriptInterface
    public void save_picture(String data, final String callback) {
        String url = json(data).getStringOrEmpty("url");
        // An empty url answers 0 without starting a download.
        if (TextUtils.isEmpty(url)) {
            answerCode(0, callback);
            return;
        }
        HttpClientProvider.getInstance().getService().downloadFile(url)
                .map(new Func1<ResponseBody, Boolean>() {
                    @Override
                    public Boolean call(ResponseBody body) {
                        // The map step runs on the IO scheduler, so decoding and writing never
                        // happen on the UI thread. A body that is not a decodable image returns
                        // false.
                        Bitmap bitmap = BitmapFactory.decodeStream(body.byteStream());
                        body.close();
                        if (bitmap == null) {
                            return false;
                        }
                        // The folder is created when it is missing. Each file is named after the
                        // current millisecond time with a ".png" suffix, so repeated saves do not
                        // overwrite each other.
                        new File(AppConfig.pictureSaveDir).mkdirs();
                        String path = AppConfig.pictureSaveDir + System.currentTimeMillis() + ".png";
                        try {
                            FileUtils.saveBitmap(bitmap, path);
                        } catch (IOException e) {
                            return false;
                        }
                        // The media scanner broadcast makes the new file visible to gallery apps.
                        mActivity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
                        return true;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                    }

                    // A network or stream failure answers 0, so the page always gets one answer
                    // per request.
                    @Override
                    public void onError(Throwable e) {
                        answerCode(0, callback);
                    }

                    @Override
                    public void onNext(Boolean saved) {
                        answerCode(saved ? 1 : 0, callback);
                    }
                });
    }
}
