package com.fenmera.cpc.main.msgcenter.model

/**
 * System message (message_type 1). A tap opens url when hit is 1.
 */
class SysMsg : IdItem {
    var id: Int = 0
    var time: String? = null
    var title: String? = null
    var message: String? = null
    var url: String? = null
    var hit: Int = 0

    override fun getUniqueId(): Int = id
}
