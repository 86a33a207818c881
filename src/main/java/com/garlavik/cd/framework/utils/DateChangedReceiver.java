/*
 * Logs each broadcast it receives. When the current day count differs from the one stored under
 * out_last_date, it resets the click-filter counters and the application's instance count.
 */
package com.garlavik.cd.framework.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.BaseApplication;
import unnamed.ClickFilter;
import unnamed.DateUtil;
import unnamed.Logger;
import unnamed.PreferencesManager;

/**
 * 监听日期改动事件
 */
public class DateChangedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, final Intent intent) {
        // Logs the action and a timestamp so each delivery can be traced.
        Logger.logDebug("--------DateChangedReceiver-------- "+intent.getAction()+"   @"+System.currentTimeMillis());
        Logger.logDebug("--------DateChangedReceiver-------- "+DateUtil.getDaysSinceEpoch());
        // The day count comes from DateUtil, so any broadcast, not only a date change, can trigger
        // the reset.
        if (DateUtil.getDaysSinceEpoch() != PreferencesManager.getInstance().getInt("out_last_date")) {
            ClickFilter.getOutCount();
            // Zeroed between the two ClickFilter calls, before initOutAndFilter runs.
            BaseApplication.instanceCount = 0;
            ClickFilter.initOutAndFilter();
        }
        if (Intent.ACTION_DATE_CHANGED.equals(intent.getAction())) {
            new Thread(){
                @Override
                public void run() {

                }
            }.start();
        }
    }
}
