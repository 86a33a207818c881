/*
 * Static front end for analytics records. recordEvent maps a key through aliasOf and hands it with
 * its data strings to one shared AnalyzeUploader; flush forces a send. It also supplies the upload
 * URL, the device id provider and signKey, which AnalyzeUploader calls back into while building
 * each request. The static initializer sets everything up, creating the uploader and a
 * DefaultDeviceInfo from the application instance.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class StatisticsHelper {
    private static String analyzeUrl = "http://api.shop.example/mobilelog/applog/mobilelog";
    private static final AnalyzeUploader analyzer;
    private static final Map<String, String> keyAliasMap;
    private static final Map<String, String> pageNameMap;
    private static final Map<String, String> eventAliasMap;
    private static final Map<String, String> keyCache;
    private static DeviceIdProvider idProvider;

    public static void setAnalyzeUrl(final String analyzeUrl) {
        StatisticsHelper.analyzeUrl = analyzeUrl;
    }

    public static String getAnalyzeUrl() {
        // A null or empty URL falls back to UrlConfig.mobileLogUrl, which is then kept.
        if (TextUtils.isEmpty(StatisticsHelper.analyzeUrl)) {
            StatisticsHelper.analyzeUrl = UrlConfig.mobileLogUrl;
        }
        return StatisticsHelper.analyzeUrl;
    }

    public static DeviceIdProvider getIdProvider() {
        return StatisticsHelper.idProvider;
    }

    public static String aliasOf(final String name) {
        // Unmapped names pass through unchanged, and a null or blank result becomes "_";
        // keyAliasMap starts empty here, so names map to themselves.
        String alias = StatisticsHelper.keyAliasMap.get(name);
        if (alias == null) {
            alias = name;
        }
        if (StringUtil.isBlankOrNull(alias).booleanValue()) {
            alias = "_";
        }
        return alias;
    }

    public static void recordEvent(final Context context, final String realKey, final String... data) {
        try {
            final String key = aliasOf(realKey);
            // Arrays.asList wraps the varargs array; with no data the list is empty and the
            // record's items field is empty.
            StatisticsHelper.analyzer.addRecord(key, Arrays.asList(data));
        } catch (Exception ex2) {
            ErrorReporter.report(ex2);
        }
    }

    public static void flush() {
        StatisticsHelper.analyzer.flush();
    }

    public static String signKey(final String key) {
        MessageDigest md;
        try {
            // The algorithm name is built from chars; if MD5 is unavailable the key is an empty
            // string.
            md = MessageDigest.getInstance(new String(new char[]{'M', 'D', '5'}));
        } catch (NoSuchAlgorithmException e) {
            ErrorReporter.report(e);
            return "";
        }
        // The data is prefixed with a fixed salt before hashing, and getBytes uses the platform
        // default charset.
        final String target = "SIGN_SALT_PLACEHOLDER_" + key;
        byte[] digest = md.digest(target.getBytes());
        // bytesToHex turns the 16-byte digest into the key string.
        return StringUtil.bytesToHex(digest);
    }

    static {
        analyzer = new AnalyzeUploader();
        keyAliasMap = new HashMap<String, String>();
        (pageNameMap = new HashMap<String, String>()).put("com.tuan800.tao800.share.activities.SplashActivity", "launch");
        StatisticsHelper.pageNameMap.put("com.tuan800.tao800.share.activities.ZhiCategoryActivity", "guang");
        (eventAliasMap = new HashMap<String, String>()).put("ui_resume", "r");
        StatisticsHelper.eventAliasMap.put("ui_pause", "p");
        keyCache = new HashMap<String, String>();
        // Built with the application instance from BaseApplication when this class is first used.
        StatisticsHelper.idProvider = new DefaultDeviceInfo(BaseApplication.getInstance());
    }
}
