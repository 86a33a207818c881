/*
 * Adds a nullable list of per-page entries, each with hit, page_id and two URL strings.
 */
package com.fenmera.cpc.model.resp

class PageTypeSwitchResp : BaseResp() {
    var results: List<PageTypeSwitch>? = null

    class PageTypeSwitch {
        var hit: Int = 0
        var page_id: Int = 0
        var url_amb: String? = null
        var url_user: String? = null
    }
}
