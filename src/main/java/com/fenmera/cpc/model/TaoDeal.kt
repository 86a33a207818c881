/*
 * A serializable model of a product reached through a taoke link, holding deal, coupon, brand,
 * share, price and sales fields. It implements Exposable with two unrelated ids: getExposeId
 * derives one from the numeric id, while getZid returns whatever was stored in the zid field. This
 * means the two can differ for the same deal.
 */
package com.fenmera.cpc.model

import com.garlavik.cd.framework.model.CouponInfos
import unnamed.Exposable
import java.io.Serializable

/**
 * 淘客链接商品类
 */
class TaoDeal : Exposable, Serializable {
    var deal_url: String? = null
    var id: Int = 0

    var goods_type: Int = 0

    var fanjifen: Boolean = false
    var is_hot: Boolean = false

    /**
     * Converts id to text, so an exposure id exists even when id was never set: the default 0
     * gives "0".
     */
    override fun getExposeId(): String? = id.toString()

    /**
     * for expose
     */
    @JvmField
    var zid: String? = null

    /**
     * zid is declared String?, so it is returned as received, or null when absent.
     */
    override fun getZid(): String? {
        return zid
    }

    var title: String? = null

    var short_title: String? = null
    var taobao_id: String? = null

    // 判断商品是否可以包邮
    var baoyou: Boolean = false

    // 商品主图
    var deal_image_url: String? = null

    var share_url: String? = null
    var begin_time: String? = null
    var expire_time: String? = null

    var origin_deal_url: String? = null

    var wap_url: String? = null

    var coupon_infos: CouponInfos? = null
    var is_youpin: Boolean = false
    var brand_id: Int = 0
    var promotion: Boolean = false
    var config_info: ConfigInfo? = null
    var brand_product_type: Int = 0
    var source_type: Int = 0
    var share_image: String? = null
    var shop_type: Int = 0
    var today: Int = 0
    var sales_count: Int = 0
    var list_price: Int = 0
    var price: Int = 0
    val view_type: Int = 0 // 商品模式
    var oos: Int = 0
}
