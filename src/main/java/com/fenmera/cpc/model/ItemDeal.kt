/*
 * A serializable product record that carries listing, pricing, coupon and link fields, plus a
 * separate block of activity fields. Most fields are nullable strings or zero-defaulted numbers,
 * so an unfilled record is still usable. It implements Exposable and IdItem by deriving its ids:
 * getZid from the numeric id, and getExposeId and getUniqueId from taobao_id. Nested Label objects
 * style the two tag lists, and top_deals can hold further ItemDeal records.
 */
package com.fenmera.cpc.model

import com.fenmera.cpc.main.msgcenter.model.IdItem
import unnamed.Exposable
import java.io.Serializable

/**
 * 商品信息
 */
open class ItemDeal : Exposable, IdItem, Serializable {
    /*返佣部分*/
    var id: Int = 0
    var source_icon: String? = null
    var logo: String? = null
    var view_type: Int = 0// 商品模式
    var out_type: Int = 0// 商品模式
    var channel_icon: String? = null
    var source_key: String? = null
    var bottom_label: String? = null
    var extra_rebate: String? = null
    var title: String? = null
    var pic_list: String? = null
    var pic_grid: String? = null
    var tag_desc: String? = null
    var is_new: Boolean = false
    var sales: Int = 0

    /**
     * 最终折合后价格
     */
    var price: Int = 0

    /**
     * 原来的价格
     */
    var list_price: Int = 0
    var begin_time: String? = null
    var expire_time: String? = null
    var rebate: String? = null
    var discount: String? = null

    var label_tags: List<Label>? = null
    var grid_label_tags: List<Label>? = null
    var top_deals: List<ItemDeal>? = null
    var coupon_url: String? = null
    var coupon_remain_count: Int = 0
    var promotion_text: String? = null
    var short_title: String? = null
    var taobao_id: String? = null
    var baoyou: Int = 0
    var deal_image_url: String? = null
    var h5_link: String? = null
    var deal_status: Int = 0
    var share_url: String? = null
    var deal_detail_url: String? = null
    var hidden_coupon_url: String? = null
    var discount_price: Int = 0
    var searchSepText: String? = null
    /*返佣部分*/

    var isExpose = true
    /*活动模块-------------------------------*/
    var h5_coupon_url: String? = null
    var activity_key: String? = null
    var activity_name: String? = null
    var activity_icon: String? = null
    var activity_desc: String? = null
    var wap_url: String? = null
    var activity_label_icon: String? = null
    var invalid_detail_url: Boolean = false
    var isRemindSet = false
    var end_time: Long = 0
    var sellBeginTime: Long = 0
    var show_text: String? = null

    /**
     * Gives taobao_id while isExpose is true, which is its default; once isExpose is cleared it
     * gives an empty string instead.
     */
    override fun getExposeId(): String? = if (isExpose) taobao_id else ""

    /**
     * Turns the numeric id into text, so id 42 gives "42" and an unset id gives "0".
     */
    override fun getZid(): String {
        return id.toString()
    }

    /**
     * Reads taobao_id as a Long and narrows it to Int. A null taobao_id makes !! throw, and
     * non-numeric text makes valueOf throw. Both exceptions are caught, so the result is 0:
     * "12345" gives 12345, and "abc" or null gives 0.
     */
    override fun getUniqueId(): Int {
            var id: Int
            try {
                id = java.lang.Long.valueOf(taobao_id!!).toInt()
            } catch (e: Exception) {
                id = 0
            }

            return id
        }

    /**
     * Display settings for one entry of label_tags or grid_label_tags: a text and three colour
     * strings, each of which may be null.
     */
    class Label {
        var text: String? = null
        var bg_color: String? = null
        var font_color: String? = null
        var border_color: String? = null
    }

    companion object {
        val SOURCE_KEY_TIANMAO = "tmall"
        val SOURCE_KEY_TAOBAO = "taobao"

        val JUMP_TYPE_PRODUCT = 1
        val JUMP_TYPE_COUPON_QUEQIAO = 2
        val JUMP_TYPE_COUPON_NORMAL = 3
        val JUMP_TYPE_COUPON_HIDDEN = 4
        val JUMP_TYPE_COUPON_FOLOAT = 5
        val JUMP_TYPE_COUPON_JUMP = 6
    }
}
