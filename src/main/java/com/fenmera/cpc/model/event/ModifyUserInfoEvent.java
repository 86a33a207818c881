package com.fenmera.cpc.model.event;

/**
 * Posted when the user's profile changed; status 1 means it changed.
 */
public class ModifyUserInfoEvent {
    private int status;

    public ModifyUserInfoEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
