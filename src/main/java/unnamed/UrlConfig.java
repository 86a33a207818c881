package unnamed;

public class UrlConfig {

    public static String mainUrl;
    public static String passportUrl;
    public static String loginUrl;
    public static String reportLogUrl;
    public static String mobileLogUrl;
    public static String bgGifUrl;
    public static String versionCheckUrl;

    static {
        initUrls();
    }

    public static void initUrls() {
        boolean isHttps = PreferencesManager.getInstance().getBoolean(PreferencesManager.httpsSwitchKey, true);
        String schema = isHttps ? "https://" : "http://";
        mainUrl = schema + "m.shopapp.example";
        passportUrl = schema + "passport.shopapp.example";
        loginUrl = mainUrl + "/cn/p/signin";

        reportLogUrl = schema + "analysis.assets.example/mobilelog/normal/report.gif";
        mobileLogUrl = schema + "analysis.assets.example/mobilelog/applog/mobilelog";
        bgGifUrl = schema + "analysis.assets.example/bgl_v2.gif";
        versionCheckUrl = schema + "apk.assets.example/pack-repo/checkVersionUpdate";

    }

}
