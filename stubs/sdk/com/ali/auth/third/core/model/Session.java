package com.ali.auth.third.core.model;

/** Stand-in for the Alibaba login SDK's signed-in user. */
public class Session {
    public String openId;
    public String nick;
}
