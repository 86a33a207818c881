package unnamed;

import android.text.TextUtils;
import android.webkit.CookieManager;

/**
 * Moves the app session's cookies (pref cookie_string_v2, written by CookieInterceptor at login)
 * into the WebView cookie store of the app's host, and clears them at logout.
 */
public class CookieUtils {

    public static void restoreCookies() {
        String cookies = PreferencesManager.getInstance().getString("cookie_string_v2");
        if (TextUtils.isEmpty(cookies)) {
            return;
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        for (String cookie : cookies.split(";")) {
            String pair = cookie.trim();
            // Attributes such as $Path of version 1 cookies are not cookies of their own.
            if (!TextUtils.isEmpty(pair) && !pair.startsWith("$")) {
                cookieManager.setCookie(UrlConstants.host, pair);
            }
        }
        cookieManager.flush();
    }

    public static void clearCookies() {
        PreferencesManager.getInstance().remove("cookie_string_v2");
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();
    }
}
