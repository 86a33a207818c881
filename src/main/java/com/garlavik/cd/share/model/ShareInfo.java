/*
 * Parses a share payload from a JSON string into public fields, then answers which share targets
 * to offer and what text and image to use. The constructor is the only writer of the parsed state.
 * getShareContent reads the private content array the constructor builds. getShareMethod falls
 * back to getShareTypes, which reads a comma list stored in PreferencesManager under
 * "share_platforms". Platform codes are checked against TYPE_USER_CHOOSE, the codes 1 to 6.
 */
package com.garlavik.cd.share.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ErrorReporter;
import unnamed.Logger;
import unnamed.PreferencesManager;
import unnamed.StringUtil;

/**
 * 分享信息
 */
public class ShareInfo {
    public String id; // 分享的ID
    public String share_title; // 标题
    public int share_type; // 分享类型
    public String share_big_pic; // 分享的大图片
    public String share_small_pic; // 分享的小图片
    public String middle_page; // 中间页内容
    public String share_link; // 分享链接

    public String share_new_url;
    public String recommend_link;
    public String recommend_pic;
    public String share_source_h5;
    public String da_dian_h5="";
    private JSONArray images;
    private JSONArray infos;
    public String share_method;

    public static final String DEFAULT_PLATFORMS = "1,2,3,4,5,6";
    /**
     * Allowed platform codes and the fallback list. getShareTypes can return this very array
     * object, so writing into its result changes this constant.
     */
    public static final int[] TYPE_USER_CHOOSE = new int[]{1, 2, 3, 4, 5, 6};

    /**
     * Throws if the text is not a JSON object or "source" is not an integer string. Every other
     * key is copied only when present, so absent keys leave their fields null. share_type is 5
     * unless "source" or _ga sets it.
     */
    public ShareInfo(String json) throws Exception {
        JSONObject jsonObject = new JSONObject(json);
        if (jsonObject.has("id")) {
            id = jsonObject.optString("id");
        }
        if (jsonObject.has("title")) {
            share_title = jsonObject.optString("title");
        }
        if (jsonObject.has("out_url")) {
            share_new_url = jsonObject.optString("out_url");
        }
        if (jsonObject.has("content")) {
            infos = new JSONArray();
            String content = jsonObject.optString("content");
            infos.put(content);
        }
        if (jsonObject.has("pic_url")) {
            share_small_pic = jsonObject.optString("pic_url");
        }
        if (jsonObject.has("pic_big_url")) {
            share_big_pic = jsonObject.optString("pic_big_url");
        }
        if (jsonObject.has("middle_page")) {
            middle_page = jsonObject.optString("middle_page");
        }
        if (jsonObject.has("share_platform")) {
            share_method = jsonObject.optString("share_platform");

        }
        if (jsonObject.has("source")) {
            share_type = Integer.parseInt(jsonObject.optString("source"));
        } else {
            share_type = 5;
        }
        // An integer-valued share_source inside _ga overrides share_type. Every other _ga entry is
        // flattened into da_dian_h5 as key:value pairs in iteration order. For example,
        // {"a":"1","share_source":"3","b":"2"} gives share_type 3 and "a:1,b:2".
        if (jsonObject.has("_ga")){
            JSONObject _ga=jsonObject.optJSONObject("_ga");
            if (_ga.has("share_source")){
                share_source_h5=_ga.optString("share_source");
                if (!StringUtil.isNullString(share_source_h5)){
                    if (isStringPsInt(share_source_h5)){
                        share_type=Integer.parseInt(share_source_h5);
                    }
                }
            }
            Iterator it = _ga.keys();
            StringBuffer stringBuffer=new StringBuffer();
            for(;it.hasNext();){
                String key= (String) it.next();
                String value=_ga.getString(key);
                if (!key.equals("share_source")){
                    stringBuffer.append(key+":"+value+",");
                }
            }
            // Every appended pair ends with a comma, so a non-empty buffer contains one and the
            // last comma is the trailing one to cut. A _ga holding only share_source leaves
            // da_dian_h5 empty.
            if (stringBuffer.toString().contains(",")){
                da_dian_h5=stringBuffer.substring(0,stringBuffer.lastIndexOf(","));
            }else {
                da_dian_h5=stringBuffer.toString();
            }

        }

    }


    /**
     * True exactly when Integer.parseInt accepts the string: "-3" passes, while "1.5" and " 2"
     * fail.
     */
    private boolean isStringPsInt(String str){
    	boolean flag=false;
    	try {
			Integer.parseInt(str);
			flag=true;
		} catch (Exception e) { }
    	return flag;
    }


    /**
     * The constructor stores at most one entry, so the random index is always 0 and the result is
     * that entry. When no content key was parsed, the array is null, and the caught exception
     * gives "" with a debug log.
     */
    public String getShareContent() {
        String content;
        try {
            int index = getRandomNum(infos.length());
            content = infos.getString(index);
        } catch (Exception e) {
            Logger.logDebug(e.getMessage());
            content = "";
        }
        return content;
    }

    /**
     * For example, "2,4" gives {2,4}. An empty value yields TYPE_USER_CHOOSE. So does any piece
     * that is not an integer, as in "2,,4", and that case is also sent to ErrorReporter.
     */
    public static int[] getShareTypes() {
        String stringWithDefault = PreferencesManager.getInstance().getStringWithDefault("share_platforms", "");
        int[] types = TYPE_USER_CHOOSE;
        try {
            if (!TextUtils.isEmpty(stringWithDefault)) {
                String[] typeZ = stringWithDefault.split(",");
                types = new int[typeZ.length];
                for (int i = 0; i < typeZ.length; i++) {
                    types[i] = Integer.valueOf(typeZ[i]);
                }
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
            types = TYPE_USER_CHOOSE;
        }
        return types;
    }

    private int getRandomNum(int top) {
        double num = Math.random() * top;
        return (int) num;
    }

    public String getShareImg() {
        if (StringUtil.isNullString(share_small_pic)) {
            return "";
        }
        return share_small_pic;
    }

    /**
     * A comma list is filtered to supported codes, so "1,7,3" gives {1,3} and duplicates stay. A
     * single value such as "9" skips the filter. A missing share_platform or any non-integer piece
     * falls back to getShareTypes.
     */
    public int[] getShareMethod() {
        int[] methodG;
        try {
            if (!StringUtil.isNullString(share_method)) {
                if (share_method.contains(",")) {
                    String[] method2 = share_method.split(",");
                    List<Integer> methodL = new ArrayList<Integer>();
                    for (String aMethod2 : method2) {
                        int method = Integer.parseInt(aMethod2);
                        if (isTypeSupported(method)) {
                            methodL.add(method);
                        }
                    }
                    methodG = new int[methodL.size()];
                    for (int i = 0; i < methodL.size(); i++) {
                        methodG[i] = methodL.get(i);
                    }
                } else {
                    int method = Integer.parseInt(share_method);
                    methodG = new int[]{method};
                }
            } else {
                methodG = getShareTypes();
            }
        } catch (Exception e) {
            methodG = getShareTypes();
        }
        return methodG;
    }

    private boolean isTypeSupported(int type) {
        boolean isOk = false;
        for (int aTYPE_USER_CHOOSE : TYPE_USER_CHOOSE) {
            if (aTYPE_USER_CHOOSE == type) {
                isOk = true;
                break;
            }
        }
        return isOk;
    }

}
