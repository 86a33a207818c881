package com.sina.weibo.sdk;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Stand-in for the Weibo SDK's lookup of the installed Weibo app. It asks the package manager
 * for the Weibo package and caches the answer in wbAppInfo (callers clear that field to ask again).
 */
public class WeiboAppManager {
    private static final String WEIBO_PACKAGE = "com.sina.weibo";
    private static WeiboAppManager instance;

    private final Context context;
    private WeiboInfo wbAppInfo;

    private WeiboAppManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized WeiboAppManager getInstance(Context context) {
        if (instance == null) {
            instance = new WeiboAppManager(context);
        }
        return instance;
    }

    public synchronized WeiboInfo getWeiboInfo() {
        if (wbAppInfo == null) {
            try {
                context.getPackageManager().getPackageInfo(WEIBO_PACKAGE, 0);
                wbAppInfo = new WeiboInfo(WEIBO_PACKAGE);
            } catch (PackageManager.NameNotFoundException e) {
                return null;
            }
        }
        return wbAppInfo;
    }

    /** The installed Weibo app. */
    public static class WeiboInfo {
        private final String packageName;

        WeiboInfo(String packageName) {
            this.packageName = packageName;
        }

        public boolean isLegal() {
            return packageName != null;
        }
    }
}
