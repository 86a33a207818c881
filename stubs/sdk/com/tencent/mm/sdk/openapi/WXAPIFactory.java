package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

/**
 * Stand-in for the old WeChat SDK's factory. WeChat is not here: the API reports no installed
 * version, and a share request is accepted and goes nowhere.
 */
public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public int getWXAppSupportAPI() {
                return 0;
            }

            @Override
            public boolean sendReq(SendMessageToWX.Req req) {
                return true;
            }
        };
    }
}
