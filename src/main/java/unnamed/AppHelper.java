package unnamed;

import com.xiaomi.mipush.sdk.MiPushClient;

/**
 * Application start-up helpers.
 */
public class AppHelper {

    /**
     * Starts the outside SDKs that need starting before the first screen.
     */
    public static void initSdks() {
        MiPushClient.registerPush(BaseApplication.getInstance(), "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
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

    /**
     * The exposure record of a tap or a page: page (posType, posValue), the module and the item's
     * place in it, and the visit type.
     */
    public static com.garlavik.cd.statistic.expose.ExposeBean buildExposeBean(String posType, String posValue, String modelName,
            int itemIndex, String modelId, int modelIndex, String visitType) {
        com.garlavik.cd.statistic.expose.ExposeBean bean = new com.garlavik.cd.statistic.expose.ExposeBean(true, false, posType, posValue, "", "", modelName);
        bean.modelItemIndex = String.valueOf(itemIndex);
        bean.modelId = modelId == null ? "" : modelId;
        bean.modelIndex = String.valueOf(modelIndex);
        bean.visit_type = visitType == null ? "" : visitType;
        return bean;
    }
}
