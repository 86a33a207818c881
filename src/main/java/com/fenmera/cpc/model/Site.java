/*
 * Holds a site's configuration read from a JSON object: text fields, integer control flags and a
 * list of app schemes. The scheme list falls back to four Taobao and Tmall schemes when the JSON
 * has no "appScheme" array. Errors while reading the schemes are sent to ErrorReporter rather than
 * thrown.
 */
package com.fenmera.cpc.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ErrorReporter;
import unnamed.JsonArray;
import unnamed.JsonObject;

public class Site implements Serializable {
    private static final long serialVersionUID = -3166225077376326722L;
    private static final String[] sDefaultBlockScheme = {"itaobao://", "taobao://", "tmall://", "itmall://"};

    public String appDownloadUrl;
    public String detailScheme;
    public String scripts;
    public String siteName;
    public int siteVersionLine;
    public String selfDownloadUrl;
    public int downloadAppControl;
    public int enableLocalAppControl;
    /**
     * This default is always replaced in the constructor, which builds the list again from the
     * JSON.
     */
    public List<String> appSchemes = new ArrayList<>(Arrays.asList(sDefaultBlockScheme));

    public Site(JsonObject json) {
        scripts = json.getStringOrEmpty("scripts");
        siteName = json.getStringOrEmpty("siteName");
        siteVersionLine= json.getIntSafe("siteVersionLine");
        appDownloadUrl = json.getStringOrEmpty("appDownloadUrl");
        detailScheme = json.getStringOrEmpty("detailScheme");
        selfDownloadUrl = json.getStringOrEmpty("selfDownloadUrl");
        downloadAppControl = json.getIntSafe("downloadAppControl");
        enableLocalAppControl = json.getIntSafe("enableLocalAppControl");

        try {
            // The list is reset first, so if reading fails partway it keeps only the schemes added
            // before the failure.
            appSchemes = new ArrayList<>();
            JsonArray jsonArray = json.getArraySafe("appScheme");
            // Only a missing array falls back to the defaults; an empty array leaves the list
            // empty.
            if (jsonArray == null) {
                appSchemes.addAll(new ArrayList<>(Arrays.asList(sDefaultBlockScheme)));
            } else {
                int count = jsonArray.size();
                for (int i = 0; i < count; i ++) {
                    appSchemes.add(jsonArray.getString(i));
                }
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }
}
