/*
 * Receives the app's share-success and share-failed broadcasts and passes each one to a single
 * listener as shareSuccess or shareFailed. The caller registers the receiver against an activity,
 * sets the listener, and unregisters it through the same activity.
 */
package com.fenmera.cpc.h5;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class ShareResultReceiver extends BroadcastReceiver {
    private ShareResultListener mListener;

    public void registerShareResultReceiver(Activity activity) {
        IntentFilter filter = new IntentFilter();
        filter.addAction("app_share_success_flag");
        filter.addAction("app_share_failed_flag");
        // The receiver must be unregistered through the same activity; Android throws
        // IllegalArgumentException if unregisterReceiver is called for a receiver that was never
        // registered.
        activity.registerReceiver(this, filter);
    }

    public void unRegisterShareResultReceiver(Activity activity) {
        activity.unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("app_share_success_flag".equals(intent.getAction())) {
            // Broadcasts that arrive before a listener is set are dropped.
            if (null != mListener) {
                mListener.shareSuccess();
            }
        } else if ("app_share_failed_flag".equals(intent.getAction())) {
            if (null != mListener) {
                mListener.shareFailed();
            }
        }
    }

    public void setOnShareResultListener(ShareResultListener listener) {
        mListener = listener;
    }

    public interface ShareResultListener {
        void shareSuccess();

        void shareFailed();
    }
}
