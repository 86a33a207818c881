/*
 * Adds an optional list of TaoDeal entries to the BaseResp fields.
 */
package com.fenmera.cpc.model.resp

import com.fenmera.cpc.model.TaoDeal

class HistoryResp : BaseResp() {
    var result: List<TaoDeal>? = null
}
