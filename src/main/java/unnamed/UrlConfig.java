/*
 * Builds the app's endpoint URLs from a stored scheme switch and collects their hosts into
 * namedHosts. initUrls runs once when the class loads and can be called again after the
 * preferences change.
 */
package unnamed;

import android.net.Uri;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class UrlConfig {

    /**
     * The preference base_url: when set, requests for every host in namedHosts go to it.
     */
    public static String baseUrl;
    public static final Set<String> namedHosts = new HashSet<>(Arrays.asList("m.deals.example", "status.example", "api.shop.example"));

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
        baseUrl = PreferencesManager.getInstance().getString(PreferencesManager.baseUrlKey);
        // This one switch sets the scheme of every URL below.
        boolean isHttps = PreferencesManager.getInstance().getBoolean(PreferencesManager.httpsSwitchKey, true);
        String schema = isHttps ? "https://" : "http://";
        mainUrl = schema + "m.shopapp.example";
        passportUrl = schema + "passport.shopapp.example";
        loginUrl = mainUrl + "/cn/p/signin";

        reportLogUrl = schema + "analysis.assets.example/mobilelog/normal/report.gif";
        mobileLogUrl = schema + "analysis.assets.example/mobilelog/applog/mobilelog";
        bgGifUrl = schema + "analysis.assets.example/bgl_v2.gif";
        versionCheckUrl = schema + "apk.assets.example/pack-repo/checkVersionUpdate";
        // Only hosts are added, so calling again after switching the scheme adds nothing new, and
        // hosts are never removed. loginUrl, mobileLogUrl and bgGifUrl share hosts with URLs in
        // this list, so their hosts are covered too.
        for (String url : new String[]{mainUrl, passportUrl, reportLogUrl, versionCheckUrl}) {
            namedHosts.add(Uri.parse(url).getHost());
        }

    }

}
