/*
 * Response that adds an activity name and URL to BaseResp.
 */
package com.garlavik.cd.framework.okhttp.model

class ActionResp : BaseResp() {
    var activity_name: String? = null
    var url: String? = null
}
