package com.garlavik.cd.framework.model

import java.io.Serializable

/**
 * Coupon of a deal; a coupon_price of 0 means no coupon.
 */
class CouponInfos : Serializable {
    var coupon_price: Double = 0.0
}
