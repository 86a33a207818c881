package com.garlavik.cd.share.activity;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the share screen that hands a share to Weibo through the Weibo SDK. Neither Weibo
 * nor its SDK is here: init does nothing and start accepts the share and opens nothing.
 */
public class SinaShareActivity {
    public static void init(Context context) {
    }

    public static void start(Activity activity, String title, String url, String imageUrl, String shareTitle,
            int entryType, int shareType, String daDianUrl, String sourceUrl, String dealId) {
        Log.d("SinaShareActivity", "Weibo share not sent: " + url);
    }
}
