/*
 * Holds client and user fields with defaults and turns some of them into a JSON object string
 * built by hand. toJsonString writes source, platform, version, channel, deviceId, userId, pid,
 * startinfo and push_state. userrole, usertype, school, child, age and isLogin are not written.
 */
package com.garlavik.cd.usercenter.pojo;

import unnamed.AppConfig;
import unnamed.PreferencesManager;

public class UserInfo {

    /**
     * Copied from AppConfig.appFlavor when the object is created; toJsonString reads appFlavor
     * again rather than this field.
     */
    public String source= AppConfig.appFlavor;

    public String platform= "android";

    public String version= "";

    public String channel;

    public String deviceId= "";

    public String userId= "";

    public String userrole = "0";

    public String usertype = "0";

    public String school = "0";

    public String child = "";

    public int age = 0;

    public String startinfo = "";

    /**
     * toJsonString does not read this field; it derives push_state from a stored preference
     * instead.
     */
    public String push_state = "";

    public boolean isLogin = false;

    public String pid="YOUR_ALIMAMA_PID";

    public String toJsonString() {

        // Values are appended as they are, without escaping; a null field such as an unset channel
        // becomes the text null inside quotes.
        StringBuffer builder = new StringBuffer("{");
        builder.append("\"").append("source").append("\":\"").append(AppConfig.appFlavor).append("\",");
        builder.append("\"").append("platform").append("\":\"").append(platform).append("\",");
        builder.append("\"").append("version").append("\":\"").append(version).append("\",");
        builder.append("\"").append("channel").append("\":\"").append(channel).append("\",");
        builder.append("\"").append("deviceId").append("\":\"").append(deviceId).append("\",");
        builder.append("\"").append("userId").append("\":\"").append(userId).append("\",");
        builder.append("\"").append("pid").append("\":\"").append(pid).append("\",");
        builder.append("\"").append("channel").append("\":\"").append(channel).append("\",");
        builder.append("\"").append("startinfo").append("\":\"").append(startinfo).append("\",");
        // Writes "1" when the "system_notification_open" preference is true, otherwise "0", with
        // false as the default.
        builder.append("\"").append("push_state").append("\":\"").append(PreferencesManager.getInstance().getBoolean("system_notification_open",false)? "1":"0").append("\",");

        // Drops the comma left after the last pair, so the object ends with a value before the
        // closing brace.
        builder.deleteCharAt(builder.length() - 1);
        builder.append("}");
        return builder.toString();
    }
}
