/*
 * Base response carrying msg and status; isSuccess compares status with CODE_SUCCESS.
 */
package com.garlavik.cd.framework.okhttp.model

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
