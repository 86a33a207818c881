/*
 * Carries a shop id and a pid, both non-null strings, as the event payload.
 */
package com.fenmera.cpc.model.event

class ToShopEvent(var shop_id: String, var pid: String)
