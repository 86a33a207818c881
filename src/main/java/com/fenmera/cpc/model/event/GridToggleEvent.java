package com.fenmera.cpc.model.event;

/**
 * Posted when the user switches the deal lists between grid and list; every live list rebuilds its adapter.
 */
public class GridToggleEvent {
}
