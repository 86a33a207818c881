package com.fenmera.cpc.model.event;

/**
 * Posted when an order is paid in the trade page.
 */
public class PaySuccessEvent {
}
