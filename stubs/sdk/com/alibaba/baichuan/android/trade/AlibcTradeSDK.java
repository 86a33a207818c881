package com.alibaba.baichuan.android.trade;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;

/**
 * Stand-in for the Alibaba trade SDK's entry point. The trade service is not available here, so
 * init always succeeds, on the main thread, and the taoke params are only kept.
 */
public class AlibcTradeSDK {
    /** Outcome of a failed init; this stand-in's init never fails, so it stays null. */
    public static Object initResult;

    private static AlibcTaokeParams taokeParams;

    public static void asyncInit(Context context, final AlibcTradeInitCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    public static void setTaokeParams(AlibcTaokeParams params) {
        taokeParams = params;
    }
}
