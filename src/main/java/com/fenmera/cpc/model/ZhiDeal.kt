/*
 * Holds one deal as mutable fields with defaults of 0, false or null, and answers the Exposable
 * queries from them: the expose id is id rendered as text, so an unset id gives "0", and getZid
 * always returns null.
 */
package com.fenmera.cpc.model

import java.io.Serializable
import unnamed.Exposable

class ZhiDeal: Exposable, Serializable {
    override fun getExposeId(): String? {
        return id.toString()
    }

    override fun getZid(): String? {
        return null
    }

    var id: Int = 0
    var title: String? = null
    var short_title: String? = null
    var detail: String? = null
    var recommend_reason: String? = null
    var deal_id: Int = 0
    var deal_image_url: String? = null
    var sales_count: Int = 0
    var list_price: Int = 0
    var price: Int = 0
    var baoyou: Boolean = false
    var begin_time: String? = null
    var expire_time: String? = null
    var wap_url: String? = null
    var share_url: String? = null
    val view_type = 0
}
