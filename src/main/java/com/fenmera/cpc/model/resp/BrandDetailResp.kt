package com.fenmera.cpc.model.resp

class BrandDetailResp : BaseResp() {
    var result: BrandDetail? = null

    /**
     * end_time is the session's end in milliseconds, as text.
     */
    class BrandDetail {
        var id: Int = 0
        var end_time: String? = null
    }
}
