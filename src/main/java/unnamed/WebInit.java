package unnamed;

import android.net.Uri;

import com.garlavik.cd.update.UpdateApi;

import okhttp3.Interceptor;

/**
 * Entry to the update service on the apk host (UrlConfig.versionCheckUrl): the update check and
 * the APK download.
 */
public class WebInit {
    private static final WebInit instance = new WebInit();

    public static WebInit getInstance() {
        return instance;
    }

    /**
     * The apk host's root, e.g. "https://apk.assets.example/".
     */
    public static String getBaseUrl() {
        Uri uri = Uri.parse(UrlConfig.versionCheckUrl);
        return uri.getScheme() + "://" + uri.getAuthority() + "/";
    }

    /**
     * The key the update service knows this app by: its package name.
     */
    public static String getAppKey() {
        return BaseApplication.getInstance().getPackageName();
    }

    /**
     * The interceptor, when given, sees every response of this service (e.g. download progress).
     */
    public UpdateApi createService(String baseUrl, Interceptor interceptor) {
        return MultipartRetrofitFactory.getInstance().createService(baseUrl, interceptor, UpdateApi.class);
    }
}
