/*
 * Carries a single connectivity flag, hasNet, as the event's whole payload.
 */
package com.fenmera.cpc.model.event

class NetChangeEvent(var hasNet: Boolean)
