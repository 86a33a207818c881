/*
 * Reads a share payload from a JsonObject: two integer codes at the top level, and the text, image
 * and source strings under "data". Each key is copied only when present, so absent ones leave
 * fields null or 0.
 */
package com.garlavik.cd.share.model;

import java.util.Iterator;

import unnamed.JsonMap;

/**
 * 分享信息
 */
public class ShareInfoV2 {
    public String out_url;
    public String content;
    public String title;
    public String small_img;
    public String big_img;
    public String source;
    public String da_dian_h5="";
    public int share_platform;
    public int dtype;

    /**
     * Integer.parseInt throws out of the constructor when share_platform or dtype is not an
     * integer string.
     */
    public ShareInfoV2(JsonObject json) throws Exception {
        if (json.has("share_platform")) {
            share_platform = Integer.parseInt(json.getString("share_platform"));
        }
        if (json.has("dtype")) {
            dtype = Integer.parseInt(json.getString("dtype"));
        }
        if (json.has("data")) {
            JsonObject jsonData = json.getJsonMap("data");
            if (jsonData.has("out_url")) {
                out_url = jsonData.getString("out_url");
            }
            if (jsonData.has("content")) {
                content = jsonData.getString("content");
            }
            if (jsonData.has("title")) {
                title = jsonData.getString("title");
            }
            if (jsonData.has("small_img")) {
                small_img = jsonData.getString("small_img");
            }
            if (jsonData.has("big_img")) {
                big_img = jsonData.getString("big_img");
            }
            if (jsonData.has("source")) {
                source = jsonData.getString("source");
            }
            // Every _ga entry, share_source included, is joined into comma-separated key:value
            // pairs, and the lastIndexOf step cuts the trailing comma. An empty _ga leaves
            // da_dian_h5 as the empty string it starts with.
            if (jsonData.has("_ga")) {
                JsonObject _ga = jsonData.optJsonMap("_ga");
                Iterator it = _ga.keys();
                StringBuffer stringBuffer = new StringBuffer();
                for(;it.hasNext();){
                    String key = (String) it.next();
                    stringBuffer.append(key + ":" + _ga.getValue(key) + ",");
                }
                if (stringBuffer.toString().contains(",")) {
                    da_dian_h5 = stringBuffer.substring(0, stringBuffer.lastIndexOf(","));
                } else {
                    da_dian_h5 = stringBuffer.toString();
                }
            }
        }
    }
}
