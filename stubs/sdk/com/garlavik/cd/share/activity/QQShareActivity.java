package com.garlavik.cd.share.activity;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the share screen that hands a share to QQ / QQ zone through the QQ SDK. Neither
 * QQ nor its SDK is here: start accepts the share and opens nothing.
 */
public class QQShareActivity {
    public static void start(Activity activity, String content, String url, String imageUrl, String title,
            int entryType, int shareType, String daDianUrl, String sourceUrl, String dealId) {
        Log.d("QQShareActivity", "QQ share not sent: " + url);
    }
}
