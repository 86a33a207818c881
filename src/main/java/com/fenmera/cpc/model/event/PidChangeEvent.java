package com.fenmera.cpc.model.event;

/**
 * Posted when the promotion id the deals are bought under changes.
 */
public class PidChangeEvent {
}
