/*
 * Event ids whose toString returns the string given to each constant, which for every constant
 * here equals its own name.
 */
package com.fenmera.cpc.model;

public enum EventIdNative {
    itemNative("itemNative"),
    cartNative("cartNative"),
    orderNative("orderNative"),
    tmallNative("tmallNative"),
    openIdChanged("openIdChanged"),        //用户的openId修改
    ttsGone("ttsGone"),
    itemNativePartner("itemNativePartner");


    private final String text;

    private EventIdNative(final String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }

}
