package com.fenmera.cpc.main.msgcenter.model

/**
 * Sale message (message_type 2) with its banner image. A tap opens url when hit is 1.
 */
class SalesMsg : IdItem {
    var id: Int = 0
    var time: String? = null
    var title: String? = null
    var message: String? = null
    var image: String? = null
    var url: String? = null
    var hit: Int = 0

    override fun getUniqueId(): Int = id
}
