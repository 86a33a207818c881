/*
 * Wraps a single mutable Boolean, has, as the event's whole payload.
 */
package com.fenmera.cpc.model.event

class NewMsgEvent(var has: Boolean)
