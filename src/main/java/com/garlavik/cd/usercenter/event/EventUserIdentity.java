package com.garlavik.cd.usercenter.event;

/**
 * Posted when the user logs in (loginSatus 1) or out (2).
 */
public class EventUserIdentity {

    public final int loginSatus;

    public EventUserIdentity(int loginSatus) {
        this.loginSatus = loginSatus;
    }
}
