/*
 * Models a response whose result holds a group of URL strings plus logout parameters and an
 * immediate_login value, every field nullable. Result and logout_params are inner classes, so each
 * instance keeps a reference to an enclosing AppHost and cannot be created without one.
 */
package com.fenmera.cpc.model.resp

import java.io.Serializable

class AppHost : BaseResp() {

    var result: Result? = null

    inner class Result {
        var base_url: String? = null
        var base_h5_url: String? = null
        var mobile_log_url: String? = null
        var mobile_page_clicks_url: String? = null
        var exposure_url: String? = null
        var out_url: String? = null
        var logout_url: String? = null
        var check_url: String? = null
        var security_verify_url: String? = null
        var logout_params: logout_params? = null
        var immediate_login: String? = null
    }

    inner class logout_params : Serializable {
        var _method: String? = null
        var domain: String? = null
    }


}
