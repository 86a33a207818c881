/*
 * Groups a bottom tab bar's background and label colours with its tab list.
 */
package com.fenmera.cpc.model

class BottomTabInfo {
    var id: Int = 0
    var bg_color: String? = null
    var before_click_color: String? = null
    var after_click_color: String? = null
    var items: List<BottomTab>? = null
}
