/*
 * Serializable holder for footer text, colors, alignment, type and switch values, plus baoyou and
 * promotion texts, with no logic.
 */
package com.garlavik.cd.framework.model

import java.io.Serializable

class ConfigInfo : Serializable {

    var baoyou_color: String? = null
    var baoyou_text: String? = null
    var foot_align: Int = 0
    var foot_bg_color: String? = null
    var foot_color: String? = null
    var foot_switch: Int = 0
    var foot_text: String? = null
    var foot_type: Int = 0
    var promotion_text: String? = null
}
