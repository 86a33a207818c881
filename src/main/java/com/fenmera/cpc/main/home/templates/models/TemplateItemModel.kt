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
