package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

/** Stand-in for the old WeChat SDK's API handle. */
public interface IWXAPI {
    /** The WeChat API level installed; 0 when WeChat is absent. */
    int getWXAppSupportAPI();

    boolean sendReq(SendMessageToWX.Req req);
}
