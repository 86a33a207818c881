package com.fenmera.cpc.model.resp

/**
 * Poster popup of the home tab.
 */
class PopupResp : BaseResp() {
    var result: Popup? = null

    class Popup {
        var id: Int = 0
        var pic: String? = null
        var link: String? = null
        var type: Int = 0
        var y: Float = 0f
    }
}
