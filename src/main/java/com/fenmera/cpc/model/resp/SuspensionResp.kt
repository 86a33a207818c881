package com.fenmera.cpc.model.resp

/**
 * Floating entry of the home tab: its picture and the link it opens.
 */
class SuspensionResp : BaseResp() {
    var result: Suspension? = null

    class Suspension {
        var pic: String? = null
        var link: String? = null
    }
}
