package unnamed;

/**
 * Application start-up helpers.
 */
public class AppHelper {

    /**
     * Starts the outside SDKs that need starting before the first screen.
     */
    public static void initSdks() {
    }

    /**
     * Adds the app's name and version to the web view's user agent, so pages know they run in the
     * app.
     */
    public static void appendUserAgent(android.webkit.WebView webView) {
        android.webkit.WebSettings settings = webView.getSettings();
        settings.setUserAgentString(settings.getUserAgentString() + " hui800cps/"
                + SystemUtil.getAppVersionName(webView.getContext()));
    }
}
