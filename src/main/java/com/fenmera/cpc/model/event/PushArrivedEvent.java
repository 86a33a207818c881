package com.fenmera.cpc.model.event;

/**
 * Posted when a push message arrives; type is the message's "hit" value.
 */
public class PushArrivedEvent {

    public final int type;

    public PushArrivedEvent(int type) {
        this.type = type;
    }
}
