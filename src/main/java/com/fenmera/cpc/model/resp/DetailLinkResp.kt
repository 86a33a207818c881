/*
 * Standalone link response that does not extend BaseResp; isSuccess is true only when status
 * equals 200, and result holds two nullable URLs.
 */
package com.fenmera.cpc.model.resp

class DetailLinkResp {

    var status: Int = 0
    var msg: String? = null
    var result: Result? = null

    fun isSuccess(): Boolean {
        return status == 200
    }

    inner class Result {
        var click_url: String? = null
        var coupon_click_url: String? = null
    }

}
