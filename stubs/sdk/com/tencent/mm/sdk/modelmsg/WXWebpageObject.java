package com.tencent.mm.sdk.modelmsg;

/** Stand-in for the old WeChat SDK's shared web page. */
public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;
}
