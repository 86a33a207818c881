/*
 * Describes one bottom navigation tab: its label, icon references for the unclicked and clicked
 * states, decoded bitmaps held in transient fields so they stay out of serialized form, and an
 * action string with a numeric type.
 */
package com.fenmera.cpc.model

import android.graphics.Bitmap

data class BottomTab(
        var text: String? = null,
        var before_click_icon: String? = null,
        var after_click_icon: String? = null,

        @Transient var bitmapBefore: Bitmap? = null,
        @Transient var bitmapAfter: Bitmap? = null,

        var action: String? = null,
        var action_type: Int = 0) {

    /**
     * Codes compared against action_type; the default of 0 matches none of them.
     */
    companion object {
        /**
         * 类型 1：h5页面
         */
        val ACTION_TYPE_H5 = 1
        /**
         * 类型 2：消息列表
         */
        val ACTION_TYPE_MSG = 2
        /**
         * 类型 3：我的
         */
        val ACTION_TYPE_MINE = 3
        /**
         * 类型 4：首页
         */
        val ACTION_TYPE_HOME = 4
        /**
         * 类型 5：购物车
         */
        val ACTION_TYPE_CART = 5
    }
}
