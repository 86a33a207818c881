/*
 * Static helpers around the Alibc trade SDK. loadConfig fetches a remote config, and applyConfig
 * copies its keys into PreferencesManager and AppConfig. The public open methods ignore empty
 * URLs, show the page at once when isTradeReady holds, and otherwise run a LoginGuard whose result
 * decides whether the page still opens. SDK pages open in native mode with a callback from
 * createTradeCallback, which reacts to payment success and to one failure code.
 */
package unnamed;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Base64;

import com.ali.auth.third.core.model.Session;
import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;
import com.alibaba.baichuan.android.trade.page.AlibcDetailPage;
import com.alibaba.baichuan.android.trade.page.AlibcMyCartsPage;
import com.alibaba.baichuan.android.trade.page.AlibcMyOrdersPage;
import com.alibaba.baichuan.android.trade.page.AlibcPage;
import com.alibaba.baichuan.trade.biz.context.AlibcResultType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.fenmera.cpc.CpcApplication;
import com.fenmera.cpc.R;
import com.fenmera.cpc.main.activity.TaoHiddenCouponActivity;
import com.fenmera.cpc.main.service.OAuthLoginService;
import com.fenmera.cpc.model.SimpleDeal;
import com.fenmera.cpc.model.event.PaySuccessEvent;

import java.util.HashMap;

import okhttp3.ResponseBody;

import rx.Subscriber;
import rx.schedulers.Schedulers;

public class TaoBaoUtil {

    public static void loadConfig() {
        // Schedulers.immediate on both sides keeps subscription and delivery on the calling
        // thread. Completion and errors are ignored, so a failed request leaves the stored values
        // unchanged.
        ApiManager.getInstance().getDealApi().getCookieConfig().subscribeOn(Schedulers.immediate()).observeOn(
                Schedulers.immediate()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                // The raw Subscriber receives Object, so each item is cast to ResponseBody.
                handleResponse((ResponseBody) o);
            }

            private void handleResponse(ResponseBody response) {
                applyConfig(response);
            }
        });
    }

    /**
     * Reads the "configures" object. An exception anywhere, such as that object being absent, logs
     * a warning and skips the remaining keys, while keys already written stay written.
     */
    private static void applyConfig(ResponseBody response) {
        try {
            String responseString = response.string();
            JsonObject root = new JsonObject(responseString);
            JsonObject configObject = root.getObject("configures");
            String on = configObject.getStringOrEmpty("shareOn");
            String share_middle_page_on = configObject.getStringOrEmpty("open_middle_page");
            // These three values are stored as they come, without the checks applied to the keys
            // below.
            PreferencesManager.getInstance().putString("share_on", on);
            PreferencesManager.getInstance().putString("share_app_url", configObject.getStringOrEmpty("share_app_url"));
            PreferencesManager.getInstance().putString("detail_middle_page_on", share_middle_page_on);
            String platform = configObject.getStringOrEmpty("sharePlatform");

            // sharePlatform is stored only when it is non-empty and not the literal "null";
            // otherwise the previously stored value remains.
            if (!TextUtils.isEmpty(platform) && !("null").equals(platform)) {
                PreferencesManager.getInstance().putString("share_platforms", platform);
            }
            String checkPushPeriod = configObject.getStringOrEmpty("checkPushPeriod");
            // Empty, "null" and "0" are skipped. A non-numeric value is reported, and the previous
            // popup.interval stays.
            if (!TextUtils.isEmpty(checkPushPeriod) && !("null").equals(checkPushPeriod) && !"0".equals(
                    checkPushPeriod)) {
                try {
                    int interval = Integer.parseInt(checkPushPeriod);
                    PreferencesManager.getInstance().putInt("popup.interval", interval);
                } catch (Exception e) {
                    ErrorReporter.report(e);
                }
            }

            // A present but empty value removes the stored script; otherwise the value is
            // Base64-decoded with the platform default charset and stored. An absent key leaves
            // the stored script alone.
            if (configObject.has("tbJavaScript")) {
                String js = configObject.getStringOrEmpty("tbJavaScript");
                if (TextUtils.isEmpty(js)) {
                    PreferencesManager.getInstance().remove("taobao_js");
                } else {
                    String decoded = new String(Base64.decode(js, Base64.DEFAULT));
                    PreferencesManager.getInstance().putString("taobao_js", decoded);
                }
            }

            if (configObject.has("defaultListStyle")) {
                // Style 1 sets AppConfig.isListStyleGrid, and any other value clears it.
                int defaultListStyle = configObject.getIntSafe("defaultListStyle");
                PreferencesManager.getInstance().putInt("default_list_style", defaultListStyle);
                AppConfig.isListStyleGrid = (defaultListStyle == 1);
            }
        } catch (Exception e) {
            Logger.logWarn("TaoBaoUtil", "processResponse", e);
        }
    }

    public static boolean isLoggedIn() {
        // && binds tighter than ||, so this is true when the SDK reports a login, or when one of
        // the three SystemUtil device checks holds and the session has a non-empty openId.
        return AlibcLogin.getInstance().isLogin() || SystemUtil.isSamsung() && hasOpenId() || SystemUtil.isLetv()
                && hasOpenId() || SystemUtil.isMeizu() && hasOpenId();
    }

    public static boolean isTradeReady() {
        // Requires both the SDK login above and the app's own SessionManager login.
        return isLoggedIn() && SessionManager.getInstance().isLogin();
    }

    /**
     * A null session counts as having no openId.
     */
    private static boolean hasOpenId() {
        return AlibcLogin.getInstance().getSession() != null
                && !TextUtils.isEmpty(AlibcLogin.getInstance().getSession().openId);
    }

    public static Session getSession() {
        return AlibcLogin.getInstance().getSession();
    }

    /**
     * An empty pid leaves the previous SDK params in place. A pid with exactly four "_"-separated
     * parts also sets the fourth part as the adzone id, so "a_b_c_d" gives "d"; any other shape
     * sets only the pid.
     */
    public static void setTaokeParams(final String pid) {
        if (!TextUtils.isEmpty(pid)) {
            AlibcTaokeParams taokeParams = new AlibcTaokeParams();
            taokeParams.setPid(pid);
            String[] split = pid.split("_");
            if (split.length == 4) {
                taokeParams.setAdzoneid(split[3]);
            }
            taokeParams.extraParams = new HashMap<>();
            taokeParams.extraParams.put("taokeAppkey", "YOUR_TAOKE_APP_KEY");
            AlibcTradeSDK.setTaokeParams(taokeParams);
        }
    }

    public static void logoutTaobao() {
        // The logout result codes are ignored.
        AlibcLogin.getInstance().logout(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int i) {
            }

            @Override
            public void onFailure(int i, String s) {
            }
        });
    }

    public static void openItemDetail(final Activity activity, final String url) {
        if (!TextUtils.isEmpty(url)) {
            openItemDetailOrLogin(activity, url);
        }
    }

    public static void openShopPage(final Activity activity, final String url) {
        if (!TextUtils.isEmpty(url)) {
            openShopPageOrLogin(activity, url);
        }
    }

    /**
     * Starts TaoHiddenCouponActivity directly when trade is ready. On the login path the activity
     * must be a FragmentActivity, and the page opens after onLoginSuccess with noNeedToLogin
     * false, or after onLoginFail with any result other than 1.
     */
    public static void openHiddenCoupon(Activity activity, SimpleDeal deal) {
        if (isTradeReady()) {
            TaoHiddenCouponActivity.start(activity, deal);
        } else {
            new LoginGuard(((FragmentActivity) activity).getSupportFragmentManager(), new LoginListener() {
                @Override
                public void onLoginSuccess(boolean noNeedToLogin) {
                    if (!noNeedToLogin) {
                        TaoHiddenCouponActivity.start(activity, deal);
                    }
                }

                @Override
                public void onLoginFail(int loginResult) {
                    if (loginResult != 1) {
                        TaoHiddenCouponActivity.start(activity, deal);
                    }
                }
            }).login(true, false, false);
        }
    }

    public static void openUrlPage(final Activity activity, final String url) {
        if (!TextUtils.isEmpty(url)) {
            openUrlPageOrLogin(activity, url);
        }
    }

    /**
     * Same guard flow as openHiddenCoupon, ending in showItemDetail.
     */
    private static void openItemDetailOrLogin(final Activity activity, final String url) {
        if (isTradeReady()) {
            showItemDetail(activity, url);
        } else {
            new LoginGuard(((FragmentActivity) activity).getSupportFragmentManager(), new LoginListener() {
                @Override
                public void onLoginSuccess(boolean noNeedToLogin) {
                    if (!noNeedToLogin) {
                        showItemDetail(activity, url);
                    }
                }

                @Override
                public void onLoginFail(int loginResult) {
                    if (loginResult != 1) {
                        showItemDetail(activity, url);
                    }
                }
            }).login(true, false, false);
        }
    }

    /**
     * Same guard flow, ending in showShopPage.
     */
    private static void openShopPageOrLogin(final Activity activity, final String url) {
        if (isTradeReady()) {
            showShopPage(activity, url);
        } else {
            new LoginGuard(((FragmentActivity) activity).getSupportFragmentManager(), new LoginListener() {
                @Override
                public void onLoginSuccess(boolean noNeedToLogin) {
                    if (!noNeedToLogin) {
                        showShopPage(activity, url);
                    }
                }

                @Override
                public void onLoginFail(int loginResult) {
                    if (loginResult != 1) {
                        showShopPage(activity, url);
                    }
                }
            }).login(true, false, false);
        }
    }

    /**
     * Same guard flow, ending in showUrlPage.
     */
    private static void openUrlPageOrLogin(final Activity activity, final String url) {
        if (isTradeReady()) {
            showUrlPage(activity, url);
        } else {
            new LoginGuard(((FragmentActivity) activity).getSupportFragmentManager(), new LoginListener() {
                @Override
                public void onLoginSuccess(boolean noNeedToLogin) {
                    if (!noNeedToLogin) {
                        showUrlPage(activity, url);
                    }
                }

                @Override
                public void onLoginFail(int loginResult) {
                    if (loginResult != 1) {
                        showUrlPage(activity, url);
                    }
                }
            }).login(true, false, false);
        }
    }

    private static void showUrlPage(Activity activity, String url) {
        // Records its own EventTracker event, then opens the URL as a generic AlibcPage.
        EventTracker.onEventTmall(activity);
        AlibcTrade.show(activity, new AlibcPage(url), new AlibcShowParams(OpenType.Native, false), null, null,
                createTradeCallback());
    }

    private static void showItemDetail(Activity activity, String url) {
        // Uses AlibcDetailPage for the URL, together with the detail tracking event.
        EventTracker.onEventDetail(activity);
        AlibcTrade.show(activity, new AlibcDetailPage(url), new AlibcShowParams(OpenType.Native, false), null, null,
                createTradeCallback());
    }

    private static void showShopPage(Activity activity, String url) {
        // Opens the same generic AlibcPage as showUrlPage; only the tracked event differs.
        EventTracker.onEventDetail(activity);
        AlibcTrade.show(activity, new AlibcPage(url), new AlibcShowParams(OpenType.Native, false), null, null,
                createTradeCallback());
    }

    /**
     * Shows the SDK's login UI and hands the result to the caller's callback.
     */
    public static void login(AlibcLoginCallback callback) {
        AlibcLogin.getInstance().showLogin(callback);
    }

    public static void openOrders(Activity activity) {
        EventTracker.onEventOrder(activity);
        showPage(activity, new AlibcMyOrdersPage(0, true));
    }

    public static void openCarts(Activity activity) {
        EventTracker.onEventCart(activity);
        showPage(activity, new AlibcMyCartsPage());
    }

    private static void showPage(Activity activity, AlibcBasePage page) {
        AlibcTrade.show(activity, page, new AlibcShowParams(OpenType.Native, false), null, null, createTradeCallback());
    }

    /**
     * Skips the empty-URL check, the login guard and the event tracking that openUrlPage applies.
     */
    public static void openUrl(Activity activity, String url) {
        showPage(activity, new AlibcPage(url));
    }

    /**
     * Builds a new callback on each call. Only a TYPEPAY success shows the success toast and posts
     * PaySuccessEvent on the default EventBus; other success types do nothing.
     */
    public static AlibcTradeCallback createTradeCallback() {
        return new AlibcTradeCallback() {
            @Override
            public void onTradeSuccess(AlibcTradeResult result) {
                if (result.resultType == AlibcResultType.TYPEPAY) {
                    ToastUtils.showToast(R.string.tao_pay_success);
                    org.greenrobot.eventbus.EventBus.getDefault().post(new PaySuccessEvent());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // 10010: payment failed
                if (code == 10010) {
                    ToastUtils.showToast(R.string.tao_pay_fail);
                }
            }
        };
    }

    public static void startOAuthLogin() {
        // Starts the OAuth login service with the application instance rather than an Activity.
        OAuthLoginService.startOAuthLogin(CpcApplication.getInstance2());
    }

}
