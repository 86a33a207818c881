package com.fenmera.cpc.model.event;

/**
 * Posted when the stored new-user flag changes.
 */
public class XinKeChangeEvent {
}
