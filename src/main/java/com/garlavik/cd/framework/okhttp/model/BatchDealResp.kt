/*
 * Response whose result pairs an integer type with one ItemDeal.
 */
package com.garlavik.cd.framework.okhttp.model

class BatchDealResp : BaseResp() {
    var result: Result? = null

    inner class Result {
        var type: Int = 0
        var `object`: ItemDeal? = null
    }
}
