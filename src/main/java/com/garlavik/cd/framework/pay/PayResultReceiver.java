/*
 * Receives pay-status broadcasts and passes their integer status to a registered callback.
 */
package com.garlavik.cd.framework.pay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PayResultReceiver extends BroadcastReceiver {
    private PayResultCallback callback;

    public PayResultReceiver() {

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String intentAction = intent.getAction();
        // Other actions are ignored, and so is every broadcast that arrives while no callback is
        // set.
        if ("app_pay_status_flag".equals(intentAction) && callback != null) {
            // A broadcast without the pay_status extra is reported as status 0.
            callback.onPayStatus(intent.getIntExtra("pay_status", 0));
        }
    }

    public interface PayResultCallback {
        void onPayStatus(int payStatus);
    }
}
