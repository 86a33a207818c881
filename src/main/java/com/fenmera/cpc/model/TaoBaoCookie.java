/*
 * Reads Taobao cookie settings from a JSON object: a special-cookie-policy flag, an H5 type string
 * and an optional blacklist that maps each domain to cookie names. The blacklist is built only
 * when both "url_blacklist" and "cookie_blacklist" are present and the cookie array is non-empty;
 * otherwise cookieBlackMap stays null.
 */
package com.fenmera.cpc.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import unnamed.JsonArray;
import unnamed.JsonObject;

public class TaoBaoCookie implements Serializable {
    private static final long serialVersionUID = -3166225077376326722L;

    //用户是否支持特殊cookie策略,true 支持，false 不支持
    public boolean cookie_cet;
    public HashMap<String, ArrayList<String>> cookieBlackMap;
    /**
     * The constructor always overwrites this "1" with the value read from the "zhe800_h5_pj" key.
     */
    public String zhe800_h5_tyoe = "1";
    boolean isTest = false;

    public TaoBaoCookie(JsonObject json) throws Exception {
        cookie_cet = json.getBooleanSafe("cookie_cet");
        zhe800_h5_tyoe = json.getStringOrEmpty("zhe800_h5_pj");

        // Both keys must be present, although only "cookie_blacklist" is read below.
        if (json.has("url_blacklist") && json.has("cookie_blacklist")) {
            JsonArray cookieBlackArray = json.getArraySafe("cookie_blacklist");
            if (cookieBlackArray != null && cookieBlackArray.size() > 0) {
                cookieBlackMap = new HashMap<>(cookieBlackArray.size());
                final int cookieBlackLen = cookieBlackArray.size();
                for (int i = 0; i < cookieBlackLen; i++) {
                    // Entries that are not objects are skipped.
                    JsonObject singleCookie = cookieBlackArray.getObjectSafe(i);
                    if (singleCookie != null) {
                        String domain = singleCookie.getStringOrEmpty("domain");
                        ArrayList<String> cookieNameArray = new ArrayList<>();
                        JsonArray jsonArray = singleCookie.getArraySafe("cookie_name");
                        // A domain with a missing or empty "cookie_name" array still gets an empty
                        // list.
                        if (jsonArray != null && jsonArray.size() > 0) {
                            for (int j = 0; j < jsonArray.size(); j++) {
                                cookieNameArray.add(jsonArray.getStringSafe(j));
                            }
                        }
                        // If two entries share a domain, the later one replaces the earlier one.
                        cookieBlackMap.put(domain, cookieNameArray);
                    }
                }
            }

        }
    }
}
