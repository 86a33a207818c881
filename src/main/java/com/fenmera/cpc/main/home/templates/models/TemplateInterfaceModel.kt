/*
 * Holds the nullable sections of a home-page template response, and its has* checks report whether
 * a section has content to show.
 */
package com.fenmera.cpc.main.home.templates.models

import com.fenmera.cpc.model.Banner
import com.fenmera.cpc.model.BottomTabInfo
import com.fenmera.cpc.model.FlipObject
import com.fenmera.cpc.model.GroupObject

class TemplateInterfaceModel {
    var tip: String? = null
    var link: String? = null
    var right_tip: String? = null
    var right_link: String? = null
    var imago_tip: String? = null
    var banner: List<Banner>? = null
    var slide_group: GroupObject? = null
    var broadcast: FlipObject? = null
    var tabbar: BottomTabInfo? = null
    var operate: ArrayList<TemplateItemModel>? = null

    fun hasBanner(): Boolean {
        return banner != null && !banner!!.isEmpty()
    }

    fun hasOperate(): Boolean {
        return operate != null && operate!!.size > 0
    }

    /**
     * Needs at least two flip_data entries, so a broadcast with a single entry reports false, the
     * same as no broadcast.
     */
    fun hasFlip(): Boolean {
        return broadcast != null && broadcast!!.flip_data != null && broadcast!!.flip_data!!.size > 1
    }

    /**
     * False when slide_group is null, its items are null, or items is empty.
     */
    fun hasGroup(): Boolean {
        return slide_group != null && slide_group!!.items != null && !slide_group!!.items!!.isEmpty()
    }
}
