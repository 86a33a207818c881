/*
 * Serializable footer and promotion settings: texts and colours as nullable strings, plus switch,
 * type and alignment integers that default to 0.
 */
package com.fenmera.cpc.model

import java.io.Serializable

class ConfigInfo : Serializable{
    var foot_text: String? = null
    var foot_color: String? = null
    var foot_bg_color: String? = null
    var baoyou_text: String? = null
    var baoyou_color: String? = null
    var promotion_text: String? = null
    var foot_switch: Int = 0
    var foot_type: Int = 0
    var foot_align: Int = 0
}
