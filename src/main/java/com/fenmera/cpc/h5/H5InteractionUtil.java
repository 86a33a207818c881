/*
 * Turns JSON strings sent by embedded web pages into native actions: opening a Taobao item or
 * coupon page, forwarding an exposure event to ExposeTracker, or copying text to the clipboard,
 * while get_nativeinfo answers with a JSON snapshot of device, session and app settings. The
 * helpers hold no state of their own and read shared singletons such as SessionManager,
 * ExposeTracker, AppConfig and GeoConfig. The nested MyJavaScriptInterface lets a page close the
 * dialog it is shown in.
 */
package com.fenmera.cpc.h5;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.garlavik.cd.statistic.expose.ExposeBean;
import com.fenmera.cpc.CpcApplication;

import unnamed.AppConfig;
import unnamed.BaseApplication;
import unnamed.DeviceIds;
import unnamed.ErrorReporter;
import unnamed.ExposeJsonBuilder;
import unnamed.ExposeTracker;
import unnamed.GeoConfig;
import unnamed.JsonObject;
import unnamed.Logger;
import unnamed.NetworkUtils;
import unnamed.ParamBuilder;
import unnamed.ParamJsonUtils;
import unnamed.ScreenUtil;
import unnamed.SessionManager;
import unnamed.StringUtil;
import unnamed.SystemUtil;
import unnamed.TaoBaoUtil;

/**
 * Static helpers that turn JSON strings sent by web pages into native actions; exceptions inside
 * them are reported through ErrorReporter and never thrown to the caller.
 */
public class H5InteractionUtil {
    public static final int H5_TYPE_DEAL_DETAIL = 1;
    public static final int H5_TYPE_DEAL_COMMON = 2;
    public static final int H5_TYPE_COMMON = 3;

    private static final String TAG = "H5InteractionUtil";

    /**
     * Starts whatever addIntentClass returns; since that method hands back the same intent, the
     * caller's intent is started unchanged.
     */
    public static void invokeToH5(Activity activity, String url, Intent intent, int requestCode) {
        activity.startActivity(addIntentClass(activity, url, intent, requestCode));
    }

    /**
     * The value passed as resultCode becomes the request code of startActivityForResult;
     * requestCode only reaches addIntentClass, which does not read it.
     */
    public static void invokeToH5(Activity activity, String url, Intent intent, int requestCode, int resultCode) {
        activity.startActivityForResult(addIntentClass(activity, url, intent, requestCode), resultCode);
    }

    public static Intent addIntentClass(Activity activity, String url, Intent intent, int requestCode) {
        return intent;
    }

    public static void invokeWithDialog(Context mContext, String url) {

    }

    /**
     * Fills a ParamBuilder one key at a time and serializes it with
     * ParamJsonUtils.toJsonWithNativeLog. If any step throws, the catch still serializes every key
     * added before it. For example, a failure while adding "phone" returns listversion through
     * operators, with phone, channelId and native_log absent.
     */
    public static String get_nativeinfo() {
        ParamBuilder builder = new ParamBuilder();
        try {
            final TelephonyManager tm = (TelephonyManager) CpcApplication.getInstance2().getSystemService(Context.TELEPHONY_SERVICE);
            //版本号
            builder.addParam("listversion", "0");
            // The id is used only when the user is logged in and it is non-empty; otherwise
            // "userid" is still sent, as an empty string.
            if (SessionManager.getInstance().isLogin() && !StringUtil.isNullString(SessionManager.getInstance().getBaseUser().getId())) {
                builder.addParam("userid", SessionManager.getInstance().getBaseUser().getId());
            } else {
                builder.addParam("userid", "");
            }
            builder.addParam("source", AppConfig.appFlavor);
            builder.addParam("from_source", 6);
            //机型号
            builder.addParam("mobileno", Build.MODEL);
            builder.addParam("deviceId", DeviceIds.getImei());
            //经纬度
            builder.addParam("lat", GeoConfig.latitude);
            //分辨率
            builder.addParam("resolution", ScreenUtil.getScreenWidth() + "x" + ScreenUtil.getScreenHeight());
            //系统版本号，如 4.3、5.0
            builder.addParam("sysversion", Build.VERSION.RELEASE);
            //app版本号
            builder.addParam("version", SystemUtil.getAppVersionName(CpcApplication.getInstance2()));
            builder.addParam("platform", "android");

            // The model and release joined by a comma into one string.
            builder.addParam("mobile_type", Build.MODEL + "," + Build.VERSION.RELEASE);
            builder.addParam("mac", DeviceIds.getWlanMacAddress());
            builder.addParam("networking", NetworkUtils.getNetworkDescription(CpcApplication.getInstance2()));
            builder.addParam("operators", tm.getNetworkOperator());
            // Same rule as userid: a logged-out user or an empty number sends "phone" as an empty
            // string.
            if (SessionManager.getInstance().isLogin() && !StringUtil.isNullString(SessionManager.getInstance().getBaseUser().getPhoneNumber())) {
                builder.addParam("phone", SessionManager.getInstance().getBaseUser().getPhoneNumber());
            } else {
                builder.addParam("phone", "");
            }
            builder.addParam("channelId", AppConfig.appChannel);
            // Serializes ExposeTracker's current bean, so the page receives the native exposure
            // state along with the device data.
            builder.addParam("native_log", ExposeJsonBuilder.buildJson(ExposeTracker.getCurrentBean()));

        } catch (Exception e) {
            // Exceptions here are neither logged nor rethrown; the partial map is returned.
            return ParamJsonUtils.toJsonWithNativeLog(builder.getParams());
        }
        return ParamJsonUtils.toJsonWithNativeLog(builder.getParams());
    }

    /**
     * Expects a JSON object such as {"taobao_id":"123"}, which opens item 123 through
     * TaoBaoUtil.openItemDetail. Empty data, a missing key or an empty id leaves id as "" and
     * nothing opens; malformed JSON goes to the catch and is reported.
     */
    public static void to_tbDetail(Activity activity, String data) {
        try {
            if (!StringUtil.isNullString(data)) {
                JsonObject jsonMap = new JsonObject(data);
                String id = "";
                if (jsonMap.has("taobao_id")) {
                    id = jsonMap.getStringOrEmpty("taobao_id");
                }
                if (!StringUtil.isNullString(id)) {
                    TaoBaoUtil.openItemDetail(activity, id);
                }
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Same flow as to_tbDetail, but reads "uland_url" and passes it to TaoBaoUtil.openShopPage; an
     * absent or empty value opens nothing.
     */
    public static void to_ulandcoupon(Activity activity, String data) {
        try {
            if (!StringUtil.isNullString(data)) {
                JsonObject jsonMap = new JsonObject(data);
                String url = "";
                if (jsonMap.has("uland_url")) {
                    url = jsonMap.getStringOrEmpty("uland_url");
                }
                if (!StringUtil.isNullString(url)) {
                    TaoBaoUtil.openShopPage(activity, url);
                }
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Forwards one page exposure event to ExposeTracker; empty data sends nothing.
     */
    public static void tracklogs(Activity activity, String data) {
        try {
            if (!StringUtil.isNullString(data)) {
                JsonObject jsonMap = new JsonObject(data);
                if(jsonMap != null){
                    // Every field but lastPostType is copied from the payload key of the matching
                    // name written in snake_case, for example posType from "pos_type".
                    ExposeBean logbean = new ExposeBean();
                    logbean.posType = jsonMap.getStringOrEmpty("pos_type");
                    logbean.posValue = jsonMap.getStringOrEmpty("pos_value");
                    logbean.modelname = jsonMap.getStringOrEmpty("model_name");
                    logbean.modelItemIndex = jsonMap.getStringOrEmpty("model_item_index");
                    logbean.modelId = jsonMap.getStringOrEmpty("model_id");
                    logbean.modelIndex = jsonMap.getStringOrEmpty("model_index");
                    // Taken from native ExposeTracker state, not the payload, so the page cannot set
                    // it.
                    logbean.lastPostType = ExposeTracker.getLastPostType();
                    logbean.clickseq = jsonMap.getStringOrEmpty("clickseq");
                    logbean.static_key_id = jsonMap.getStringOrEmpty("static_key_id");
                    logbean.item_attribute_id = jsonMap.getStringOrEmpty("item_attribute_id");
                    logbean.list_version = jsonMap.getStringOrEmpty("list_version");
                    logbean.sourcetype = jsonMap.getStringOrEmpty("sourcetype");
                    logbean.visit_type = jsonMap.getStringOrEmpty("visit_type");

                    // One bean per call, built fresh, so nothing from an earlier event carries
                    // over.
                    ExposeTracker.onEventH5(logbean);
                }

            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Reads the "text" key of a JSON object; {"text":"abc"} puts abc on the clipboard. Failures
     * are both reported and written to the log under TAG.
     */
    static void copyText(String data) {
        if (!StringUtil.isNullString(data)) {
            try {
                JsonObject jsonElements = new JsonObject(data);
                String copyContent = jsonElements.getStringOrEmpty("text");
                // An empty value returns early, so the clipboard keeps its old content instead of
                // being cleared.
                if (!TextUtils.isEmpty(copyContent)) {
                    ((ClipboardManager) BaseApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE))
                            .setText(copyContent);
                }
            } catch (Exception e) {
                ErrorReporter.logException(e);
                Logger.logError(TAG, "copyText error:" + e.toString());
            }
        }
    }


    /**
     * Bridge object bound to one dialog, letting a page inside that dialog close it.
     */
    static class MyJavaScriptInterface {

        /**
         * Set to null once dismissed, so later goback calls do nothing.
         */
        Dialog dialog;

        public MyJavaScriptInterface(Dialog dialog) {
            this.dialog = dialog;
        }

        @JavascriptInterface
        public void callHandler(String p, String data, String msg) {
            // Only the handler name "goback" acts; data and msg are not read, and any other name
            // is ignored.
            if (p.equals("goback")) {
                goback("", "");
            }
        }

        @JavascriptInterface
        public void goback(String data, String key) {
            // Dismisses only a dialog that is showing, then drops the reference, so a second
            // goback is a no-op.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
        }
    }
}
