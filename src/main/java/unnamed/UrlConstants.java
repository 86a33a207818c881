/*
 * Global URL table filled from UrlConfig: initUrls copies three base URLs, extracts the API host
 * and derives every page URL by appending a fixed path to apiBaseUrl. The static block runs
 * initUrls when the class is first initialized. Calling initUrls again recomputes all fields, but
 * values already read elsewhere, such as the base URLs built into ApiManager's services, keep
 * their old strings.
 */
package unnamed;

import android.net.Uri;

public class UrlConstants {
    public static String apiBaseUrl;
    public static String webBaseUrl;
    public static String h5BaseUrl;

    public static String nativeLoginUrl;
    public static String nativeDashiLoginUrl;
    public static String nativeBindPhoneUrl;

    public static String host;

    public static String signInUrl;
    public static String searchUrl;
    public static String specialUrl;
    public static String subscriptionUrl;
    public static String FLOAT_URL;

    public static String captionUrl;
    public static String personalUrl;   //个人中心
    public static String descriptionUrl;
    public static String aboutContractDsUrl;
    public static String aboutContractUrl;
    public static String exclusiveUrl;
    public static String scoreUrl;
    public static String representUrl;
    public static String incomeUrl;
    public static String userCenterUrl;
    public static String contactUrl;
    public static String categoryUrl;
    public static String todayUpdateUrl;
    public static String couponPageUrl;
    public static String aboutUrl;

    static {
        initUrls();
    }

    public static void initUrls() {
        UrlConfig.initUrls();
        apiBaseUrl = UrlConfig.mainUrl;
        webBaseUrl = UrlConfig.passportUrl;
        h5BaseUrl = UrlConfig.versionCheckUrl;
        // A parse failure is reported rather than thrown and leaves host unchanged, so the page
        // URLs below are still built.
        try {
            host = Uri.parse(apiBaseUrl).getHost();
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
        // Plain string concatenation with no separator handling, so a base ending in a slash
        // yields a double slash and a null base yields strings starting with "null"; exclusiveUrl
        // is the only one that ends in a slash.
        nativeLoginUrl = apiBaseUrl + "/p/native_login";
        nativeDashiLoginUrl = apiBaseUrl + "/p/native_dashi_login";
        nativeBindPhoneUrl = apiBaseUrl + "/p/native_bindphone";
        captionUrl = apiBaseUrl + "/p/caption";
        personalUrl = apiBaseUrl + "/cn/p/ucenter/personal";
        descriptionUrl = apiBaseUrl + "/p/description";
        aboutContractDsUrl = apiBaseUrl + "/p/aboutcontract_ds";
        aboutContractUrl = apiBaseUrl + "/p/aboutcontract";
        exclusiveUrl = apiBaseUrl + "/p/exclusive/";
        scoreUrl = apiBaseUrl + "/cn/p/score";
        representUrl = apiBaseUrl + "/p/represent";
        incomeUrl = apiBaseUrl + "/p/income/index";
        userCenterUrl = apiBaseUrl + "/p/user_center";
        signInUrl = apiBaseUrl + "/cn/p/signin";
        searchUrl = apiBaseUrl + "/p/search";
        contactUrl = apiBaseUrl + "/p/contact";
        categoryUrl = apiBaseUrl + "/p/category";
        couponPageUrl = apiBaseUrl + "/p/couponpage/index";
        aboutUrl = apiBaseUrl + "/p/about";
        todayUpdateUrl = apiBaseUrl + "/p/todayupdate";
        specialUrl = apiBaseUrl + "/p/special";
        subscriptionUrl = apiBaseUrl + "/p/subscription";
        FLOAT_URL = apiBaseUrl + "/p/float";
    }
}
