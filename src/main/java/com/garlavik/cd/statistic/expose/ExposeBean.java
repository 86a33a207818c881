/*
 * Holds the position and module data attached to an exposure or click event and renders it as JSON
 * for statistics reporting. Callers fill the public fields, directly or through the constructors,
 * then call toJsonString or toString to get the payload. toJsonString builds the text by hand and
 * normalises the two index fields first, while toString goes through JsonObject. The getInto…
 * methods derive refer strings for follow-on pages from posType and posValue, and clone gives a
 * field-by-field copy.
 */
package com.garlavik.cd.statistic.expose;

import android.text.TextUtils;

import java.io.Serializable;
import java.net.URLEncoder;

import unnamed.JsonObject;
import unnamed.ParamJsonUtils;
import unnamed.ErrorReporter;

/**
 * 曝光相关的信息
 */
public class ExposeBean implements Serializable, Cloneable {

    // 是否需要曝光
    public boolean isNeedExpose = false;
    // 是否需要列表版本
    public boolean isNeedListVersion = false;
    // 位置类型
    public String posType = "";
    // 位置具体值
    public String posValue = "";
    // 上一级参数
    public String refer = "";
    // 曝光版本
    public String exposeVersion = "";
    // 点击模块名
    public String modelname = "";
    // 位置可以为空重新赋值
    public String modelItemIndex = "";

    public String modelId = "";

    public String modelIndex = "";

    /**
     * Serialised under the key last_pos_value, not under its own name.
     */
    public String lastPostType = "";

    public String clickseq = "";

    /**
     * Emitted as skid, and item_attribute_id below as iaid; toJsonString URL-encodes both rather
     * than JSON-escaping them.
     */
    public String static_key_id = "";

    public String item_attribute_id = "";

    public String list_version = "";

    public String sourcetype = "";

    /**
     * Defaults to "page_view", so every payload carries a visit type unless a caller overrides it.
     */
    public String visit_type = "page_view";

    public String scheme = "";

    /**
     * Set by the constructors but not written by toString or toJsonString.
     */
    public String pushId = "";

    // 曝光来源和页面标记
    public String sourceTag = "";

    public String pageTag = "";

    public ExposeBean() {
    }

    /**
     * A null argument leaves the matching field at its empty-string default, so these fields start
     * non-null; the two flags are copied as given.
     */
    public ExposeBean(boolean isNeedExpose, boolean isNeedListVersion,
                      String posType, String posValue, String refer, String pushId) {
        super();
        this.isNeedExpose = isNeedExpose;
        this.isNeedListVersion = isNeedListVersion;
        if (posType != null) {
            this.posType = posType;
        }
        if (posValue != null) {
            this.posValue = posValue;
        }
        if (refer != null) {
            this.refer = refer;
        }
        if (pushId != null) {
            this.pushId = pushId;
        }

    }

    /**
     * Same as the six-argument constructor, plus modelname, which also keeps "" when null.
     */
    public ExposeBean(boolean isNeedExpose, boolean isNeedListVersion,
                      String posType, String posValue, String refer, String pushId, String modelname) {
        super();
        this.isNeedExpose = isNeedExpose;
        this.isNeedListVersion = isNeedListVersion;
        if (posType != null) {
            this.posType = posType;
        }
        if (posValue != null) {
            this.posValue = posValue;
        }
        if (refer != null) {
            this.refer = refer;
        }
        if (pushId != null) {
            this.pushId = pushId;
        }
        if (modelname != null) {
            this.modelname = modelname;
        }

    }


    /**
     * If any put throws, the whole result is an empty string rather than a partial object. Unlike
     * toJsonString, this leaves the index fields untouched and writes them as strings.
     */
    @Override
    public String toString() {
        String sb = "";
        JsonObject jobj = new JsonObject();
        try {
            jobj.putString("pos_type", posType);
            jobj.putString("pos_value", posValue);
            jobj.putString("model_name", modelname);
            jobj.putString("model_item_index", modelItemIndex);
            jobj.putString("model_id", modelId);
            jobj.putString("model_index", modelIndex);
            jobj.putString("sourcetype", sourcetype);
            jobj.putString("last_pos_value", lastPostType);
            jobj.putString("list_version", list_version);
            jobj.putString("clickseq", clickseq);
            jobj.putString("skid", static_key_id);
            jobj.putString("iaid", item_attribute_id);
            jobj.putString("visit_type", visit_type);

        } catch (Exception e) {
            return sb;
        }
        sb = jobj.toString();
        return sb;
    }


    /**
     * Empty or null indexes are written back to the fields as "0" before serialising, so this call
     * changes the bean itself.
     */
    public String toJsonString() {
        if (TextUtils.isEmpty(modelIndex)) {
            modelIndex = "0";
        }
        if (TextUtils.isEmpty(modelItemIndex)) {
            modelItemIndex = "0";
        }

        StringBuffer sb = new StringBuffer("");
        sb.append("{");

        // Every value except the two indexes, skid and iaid is quoted and passed through
        // ParamJsonUtils.escape.
        sb.append("\"").append("pos_type").append("\":\"").append(ParamJsonUtils.escape(posType)).append("\",");
        sb.append("\"").append("pos_value").append("\":\"").append(ParamJsonUtils.escape(posValue)).append("\",");
        sb.append("\"").append("model_name").append("\":\"").append(ParamJsonUtils.escape(modelname)).append("\",");
        // Indexes go through num, so "3" is written bare as 3, while "03" or "a" is quoted.
        sb.append("\"").append("model_item_index").append("\":").append(num(modelItemIndex)).append(",");
        sb.append("\"").append("model_id").append("\":\"").append(ParamJsonUtils.escape(modelId)).append("\",");
        sb.append("\"").append("model_index").append("\":").append(num(modelIndex)).append(",");
        sb.append("\"").append("sourcetype").append("\":\"").append(ParamJsonUtils.escape(sourcetype)).append("\",");
        sb.append("\"").append("last_pos_value").append("\":\"").append(ParamJsonUtils.escape(lastPostType)).append("\",");
        sb.append("\"").append("list_version").append("\":\"").append(ParamJsonUtils.escape(list_version)).append("\",");
        sb.append("\"").append("clickseq").append("\":\"").append(ParamJsonUtils.escape(clickseq)).append("\",");
        String skid = "";
        String iaid = "";
        // Both values are URL-encoded as UTF-8 rather than escaped. If encoding throws, the error
        // is reported and any value not yet encoded stays "", so a failure on item_attribute_id
        // still keeps the encoded skid.
        try {
            skid = URLEncoder.encode(static_key_id, "UTF-8");
            iaid = URLEncoder.encode(item_attribute_id, "UTF-8");
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
        sb.append("\"").append("skid").append("\":\"").append(skid).append("\",");
        sb.append("\"").append("iaid").append("\":\"").append(iaid).append("\",");
        sb.append("\"").append("visit_type").append("\":\"").append(ParamJsonUtils.escape(visit_type)).append("\",");

        // Removes the comma left by the last entry before closing the object.
        sb.deleteCharAt(sb.length() - 1);
        sb.append("}");
        return sb.toString();
    }


    /**
     * Returns s unchanged when it matches the JSON number grammar (optional minus, no leading
     * zeros, optional fraction and exponent); otherwise it escapes s and wraps it in quotes. s
     * must not be null.
     */
    private static String num(String s) {
        return s.matches("-?(0|[1-9]\\d*)(\\.\\d+)?([eE][+-]?\\d+)?") ? s : "\"" + ParamJsonUtils.escape(s) + "\"";
    }

    /**
     * 进入名牌页面的refer
     */
    public String getIntoBrandRefer() {
        // The null check on this.refer gates the result, but the value itself comes from posType.
        // "1yhome" gives home_list, and "jutag" gives tagdeallist_ plus the text before the first
        // slash of posValue, so "42/x" gives tagdeallist_42. Anything else gives "".
        String refer = "";
        if (this.refer != null) {
            if ("1yhome".equals(posType)) {
                refer = "home_list";
            } else if ("jutag".equals(posType)) {
                refer = "tagdeallist_" + posValue.split("/")[0];
            }
        }
        return refer;
    }

    /**
     * 进入主题页面的refer
     */
    public String getIntoThemeRefer() {
        // "jutag" gives jutagdl_ plus the first slash-separated part of posValue; every other
        // posType, null included, gives "".
        String refer = "";
        if ("jutag".equals(posType)) {
            refer = "jutagdl_" + posValue.split("/")[0];
        }
        return refer;
    }

    /**
     * Only "1yhome" gives homedlst; any other posType, including null or empty, falls to
     * jutagdlst. getIntoSuperBrandRefer below returns the same values.
     */
    public String getIntoThemeRefer2() {
        String refer2;
        if ("1yhome".equals(posType)) {
            refer2 = "homedlst";
        } else {
            refer2 = "jutagdlst";
        }
        return refer2;
    }

    public String getIntoSuperBrandRefer() {
        String refer;
        if ("1yhome".equals(posType)) {// 首页
            refer = "homedlst";
        } else {
            refer = "jutagdlst";
        }
        return refer;
    }

    /**
     * Object.clone makes a shallow copy; with only String and boolean fields the copy shares
     * nothing mutable, and implementing Cloneable keeps it from throwing.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();

    }
}
