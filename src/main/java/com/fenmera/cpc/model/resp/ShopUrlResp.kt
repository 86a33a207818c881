package com.fenmera.cpc.model.resp

class ShopUrlResp : BaseResp() {
    /**
     * The shop's page URL.
     */
    var result: String? = null
}
