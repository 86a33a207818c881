/*
 * A small serializable subset of a deal, built from an ItemDeal by fromHiddenDeal so that only the
 * fields a caller needs travel on.
 */
package com.fenmera.cpc.model

import java.io.Serializable

class SimpleDeal : Serializable {
    var taobaoId: String? = null
    var out_type: Int = 0
    var discountPrice: Int = 0
    var expireTime: String? = null
    var source: String? = null
    var h5_link: String? = null
    var h5_coupon_url: String? = null
    var title: String? = null
    var dealId: Int = 0
    var view_type: Int = 0 // 商品模式

    companion object {

        /**
         * Copies fields from deal, putting deal_detail_url into h5_link and hidden_coupon_url into
         * h5_coupon_url. A null deal returns an object with only defaults, and title is never
         * filled here.
         */
        fun fromHiddenDeal(deal: ItemDeal?): SimpleDeal {
            val simpleDeal = SimpleDeal()
            if (null != deal) {
                simpleDeal.taobaoId = deal.taobao_id
                simpleDeal.out_type = deal.out_type
                simpleDeal.h5_link = deal.deal_detail_url
                simpleDeal.h5_coupon_url = deal.hidden_coupon_url
                simpleDeal.source = deal.source_key
                simpleDeal.expireTime = deal.expire_time
                simpleDeal.discountPrice = deal.discount_price
                simpleDeal.dealId = deal.id
                simpleDeal.view_type = deal.view_type
            }
            return simpleDeal
        }
    }
}
