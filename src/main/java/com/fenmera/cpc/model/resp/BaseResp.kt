package com.fenmera.cpc.model.resp

/**
 * Common reply of the app's API: status 1 is success, msg carries the server's message.
 */
open class BaseResp() {
    var msg: String? = null
    var status: Int = 0

    companion object {
        var CODE_ERROR = 0
        var CODE_SUCCESS = 1
    }

    val isSuccess: Boolean
        get() = this.status == CODE_SUCCESS
}
