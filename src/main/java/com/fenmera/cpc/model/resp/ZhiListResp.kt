/*
 * Adds an optional page of ZhiDeal objects with a has_next flag and a tip; objects starts as an
 * empty list.
 */
package com.fenmera.cpc.model.resp

import com.fenmera.cpc.model.ZhiDeal

class ZhiListResp : BaseResp() {

    var result: Result? = null

    inner class Result {
        var has_next: Boolean = false
        var tip: String? = null
        var objects = ArrayList<ZhiDeal>()
    }
}
