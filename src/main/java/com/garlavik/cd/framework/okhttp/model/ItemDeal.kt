/*
 * Serializable model of one deal item with pricing, timing, image, source and activity fields,
 * nested top_deals, and exposure tracking through isExpose and getExposeId.
 */
package com.garlavik.cd.framework.okhttp.model

import java.io.Serializable

class ItemDeal : Serializable {
    var view_type: Int = 0
    var title: String? = null
    var short_title: String? = null
    var list_price: Int = 0
    var price: Int = 0
    var begin_time: String? = null
    var expire_time: String? = null
    var taobao_id: String? = null
    var deal_image_url: String? = null
    var wap_url: String? = null

    var source_key: String? = null
    var source_icon: String? = null

    var activity_key: String? = null
    var activity_name: String? = null
    var activity_icon: String? = null
    var activity_label_icon: String? = null

    var bottom_label: String? = null
    var coupon_url: String? = null
    var baoyou: Int = 0
    var pic_grid: String? = null
    var pic_list: String? = null
    var activity_desc: String? = null

    /**
     * Defaults to true, so getExposeId returns taobao_id unless this is switched off.
     */
    var isExpose = true
    var logo: String? = null
    var promotion_text: String? = null
    var end_time: Long = 0
    var is_new: Boolean = false
    var share_url: String? = null
    /**
     * Items of this same type, each able to hold its own top_deals, so nesting can go several
     * levels deep.
     */
    var top_deals: List<ItemDeal>? = null
    var sales: Int = 0
    var discount_price: Int = 0
    var coupon_remain_count: Int = 0
    var deal_detail_url: String? = null
    var invalid_detail_url: Boolean = false
    var hidden_coupon_url: String? = null
    var show_text: String? = null

    val uniqueId: Int = 0

    /**
     * With isExpose false the result is an empty string; with it true an unset taobao_id gives
     * null, so callers must handle both.
     */
    fun getExposeId(): String? {
        return if (isExpose) taobao_id else ""
    }

    companion object {
        val SOURCE_KEY_TAOBAO = "taobao"
        val SOURCE_KEY_TIANMAO = "tmall"
    }
}
