/*
 * Application class that stores a static reference to itself in onCreate, so code without a
 * Context can reach it through getInstance.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class BaseApplication extends Application {
    public static int instanceCount;
    private static BaseApplication instance = null;

    /**
     * Returns null until onCreate has run, so static fields such as those in AppConfig and
     * FileLogger that call this during class load depend on that order.
     */
    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        initContext(this);
        ClickFilter.initOutAndFilter();
    }

    private void initContext(Context context) {

    }

    public String getAppPackageName() {
        return super.getPackageName();
    }

    /**
     * Returns an empty string when the package manager cannot find this package.
     */
    public String getVersionName() {
        String version = "";
        try {
            PackageManager pm = getPackageManager();
            PackageInfo p = pm.getPackageInfo(getAppPackageName(), 0);
            version = p.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return version;
    }
}
