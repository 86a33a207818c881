package com.fenmera.cpc.main.home.templates.models

/**
 * One operate block of the home templates: key picks the layout (t1 ... t12), module holds its
 * cells. Fields are read directly by the Java template views.
 */
class TemplateItemModel {
    @JvmField
    var key: String? = null
    @JvmField
    var module: List<Module>? = null
    /** Height in the 750-wide design units (ViewUtils.adaptPx); 0 hides the block. */
    @JvmField
    var height: Int = 0
    @JvmField
    var bg_color: String? = null
    @JvmField
    var line_color: String? = null

    /**
     * type "1" is a shop id in url; scheme_url, when registered, is routed before url.
     */
    class Module {
        @JvmField
        var id: String? = null
        @JvmField
        var pic: String? = null
        @JvmField
        var type: String? = null
        @JvmField
        var url: String? = null
        @JvmField
        var scheme_url: String? = null
    }
}
