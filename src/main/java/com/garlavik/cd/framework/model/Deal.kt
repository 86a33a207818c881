/*
 * Serializable data holder for one deal: titles, prices, timing, URLs, flags, and optional nested
 * ConfigInfo and CouponInfos, with no behavior of its own.
 */
package com.garlavik.cd.framework.model

import java.io.Serializable

class Deal : Serializable {

    var baoyou: Boolean = false
    var deal_image_url: String? = null
    var origin_deal_url: String? = null
    var source_type: Int = 0
    var title: String? = null
    var brand_product_type: Int = 0
    var short_title: String? = null
    var id: Int = 0
    var list_price: Int = 0
    var price: Int = 0
    var begin_time: String? = null
    var sales_count: Int = 0
    var expire_time: String? = null
    var goods_type: Int = 0
    var is_hot: Boolean = false
    var share_url: String? = null
    var taobao_id: String? = null
    var is_youpin: Boolean = false
    var oos: Int = 0
    var view_type: Int = 0
    var fanjifen: Boolean = false
    var wap_url: String? = null
    var zid: String? = null
    /**
     * ConfigInfo also implements Serializable, so a set value here does not break serializing the
     * Deal.
     */
    var config_info: ConfigInfo? = null
    var promotion: Boolean = false
    var deal_url: String? = null
    var coupon_infos: CouponInfos? = null
    var today: Int = 0
    var brand_id: Int = 0

    /**
     * A fixed serialVersionUID lets Java serialization keep reading stored Deal instances while
     * the class stays compatible; changing it rejects previously serialized data.
     */
    companion object {

        /**
         * 序列化版本ID
         */
        private const val serialVersionUID = -224904489492816959L
    }
}
