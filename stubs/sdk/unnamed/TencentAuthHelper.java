package unnamed;

import android.app.Activity;

/**
 * Stand-in for the QQ SDK's Tencent helper (not served anywhere): it only answers whether the QQ
 * app is installed, from the package manager.
 */
public class TencentAuthHelper {
    private final Activity activity;

    private TencentAuthHelper(Activity activity) {
        this.activity = activity;
    }

    public static TencentAuthHelper getInstance(Activity activity, String appId) {
        return new TencentAuthHelper(activity);
    }

    public boolean isQQInstalled() {
        return activity.getPackageManager().getLaunchIntentForPackage("com.tencent.mobileqq") != null;
    }
}
